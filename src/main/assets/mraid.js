// no MRAID bridge is bundled
