#!/bin/bash
# Recomputes the pom's pending list (the <exclude> lines between BEGIN pending and END pending): starts with
# nothing excluded (or, with --keep, with the current list), compiles offline, excludes every file of
# src/main/java that has a compiler error, and repeats until the build is green.
# Run from the project's root after one online build. Log of the last compile: target/relist-last.log.
set -u
ROOT=$(pwd); EX=$ROOT/target/relist-excl.txt
mkdir -p target; : > "$EX"
[ "${1:-}" = "--keep" ] && sed -n '/BEGIN pending/,/END pending/p' pom.xml | grep -oP '(?<=<exclude>)[^<]+' > "$EX"
setlist() { python3 - "$EX" <<'PY'
import sys
files = sorted(set(l.strip() for l in open(sys.argv[1]) if l.strip()))
p = open('pom.xml').read()
a = p.index('\n', p.index('<!-- BEGIN pending')) + 1
b = p.index('                <!-- END pending')
open('pom.xml', 'w').write(p[:a] + ''.join('                <exclude>%s</exclude>\n' % f for f in files) + p[b:])
PY
}
for i in $(seq 1 60); do
  setlist
  # drop the app's classes of the last round, keep the unpacked library classes
  for d in $(ls src/main/java); do
    case $d in com|org|de|android|androidx|kotlin|kotlinx|io|javax|tv|dagger|okhttp3|retrofit2|google) ;;
      *) rm -rf "target/classes/$d";; esac
  done
  rm -rf target/classes/com/velbevel target/classes/app/ui/AppState*.class target/included-sources
  mvn -o -B compile > target/relist-last.log 2>&1
  if grep -q 'BUILD SUCCESS' target/relist-last.log; then echo "green after $i rounds; $(wc -l < "$EX") files pending"; exit 0; fi
  grep -oP '^(\[ERROR\] file://|e: file://|\[ERROR\] )'"$ROOT"'/target/included-sources/\K[^:\[]+\.(kt|java)(?=[:\[])' \
    target/relist-last.log | sort -u > target/relist-new.txt
  n=$(wc -l < target/relist-new.txt); echo "round $i: $n failing files"
  if [ "$n" = 0 ]; then grep -E '^\[ERROR\]|^e:' target/relist-last.log | head -20; exit 1; fi
  cat target/relist-new.txt >> "$EX"; sort -u -o "$EX" "$EX"
done
exit 1
