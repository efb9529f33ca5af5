#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test},
# puts their classes (classes.jar + libs/*.jar) into target/aar-classes resp. aar-test-classes,
# and starts target/classes resp. target/test-classes afresh as copies of those (so kotlinc, javac,
# surefire and Robolectric all see them, and no class of an earlier compile is left to clash with
# the sources), rewrites their res for aapt v1 and the framework (fix-aar-res.py), then runs aapt.sh.
# usage: android-prep.sh <target dir> <src/main dir> <framework-res.apk>
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
T=$1; MAIN=$2; FW=$3
[ -f "$FW" ] || { echo "android-prep: framework resources $FW missing (apt-get install android-framework-res)" >&2; exit 1; }
FRESH=()
unpack() {  # $1 = main|test, $2 = classes dir
  local kind=$1 classes=$2 dest=$T/aar; [ "$kind" = test ] && dest=$T/aar-test
  local redo=0; [ -d "$classes" ] || redo=1   # a new classes dir takes every AAR again
  mkdir -p "$dest" "$classes"
  for f in "$T"/aars/$kind/*.aar; do
    [ -e "$f" ] || continue
    local name; name=$(basename "$f" .aar); name=${name%-[0-9]*}   # groupId.artifactId
    # test: copy-dependencies also lists the main AARs; those are on the class path already
    if [ "$kind" = test ] && ls "$T"/aars/main/"$name"-[0-9]*.aar >/dev/null 2>&1; then continue; fi
    local d=$dest/$name
    # redo when the AAR is newer or the res were fixed for another framework
    if [ $redo = 1 ] || [ ! -d "$d" ] || [ "$f" -nt "$d/.stamp" ] || [ "$(cat "$d/.stamp" 2>/dev/null)" != "$FW" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] || continue
        # exit code 11 = "an excluded name was not in the archive", 1 = "zipfile is empty" (warnings): fine
        unzip -q -o "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
          'module-info.class' 'META-INF/versions/*' 2>/dev/null || { rc=$?; [ $rc -eq 11 ] || [ $rc -eq 1 ]; }
      done
      FRESH+=("$d")
    fi
  done
}
unpack main "$T/aar-classes"
unpack test "$T/aar-test-classes"
rm -rf "$T/classes" "$T/test-classes"
cp -a "$T/aar-classes" "$T/classes"
cp -a "$T/aar-test-classes" "$T/test-classes"
if [ ${#FRESH[@]} -gt 0 ]; then
  python3 "$HERE/fix-aar-res.py" --fw "$FW" "${FRESH[@]}"
  for d in "${FRESH[@]}"; do printf '%s' "$FW" > "$d/.stamp"; done
fi
AAPT_FRAMEWORK=$FW exec bash "$HERE/aapt.sh" "$T" "$MAIN"
