#!/usr/bin/env bash
# The all-sources compile: kotlinc over every source of src/main/java (with stubs/ and R), then
# javac alone over the Java files (seeing the normal build's target/classes for the Kotlin ones, see
# the java-only profile), in target/all/ so the normal build is left alone. The compilers'
# errors go to target/all-sources.log; with ../shared/tools/errors-by-part at hand they are printed
# grouped by part (errors-by-part target/all-sources.log P07 lists one part's).
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
B=$PWD/target/all
mvn -B -Pall-sources -Dbuild.dir="$B" compile > target/all-sources-kotlin.log 2>&1
mvn -B -Pall-sources,java-only -Dbuild.dir="$B" compile > target/all-sources-java.log 2>&1
cat target/all-sources-kotlin.log target/all-sources-java.log > target/all-sources.log
echo "errors: $(grep -c '^\[ERROR\] .*\.\(kt\|java\)' target/all-sources.log) (target/all-sources.log)"
TOOL=../shared/tools/errors-by-part
[ -x "$TOOL" ] && python3 "$TOOL" target/all-sources.log
exit 0
