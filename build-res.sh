#!/bin/bash
# Puts the libraries' classes on the class path and compiles the resources with Debian's aapt v1.
# usage: build-res.sh TARGET_DIR FRAMEWORK_RES_APK   (run by the pom in generate-sources)
set -euo pipefail
T=$1
FW=$2
ROOT=$(pwd)
APP_PKG=com.solnevik.bodiihealth
X=$T/aar-x
rm -rf "$X" "$T/res" "$T/generated-sources/r" "$T/appres"
mkdir -p "$X" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# 1. each AAR: its jars into target/classes (META-INF kept), its res into a filtered copy
PKGS=()
RES_ARGS=()
for aar in "$T"/aar/main/*.aar; do
  n=$(basename "$aar" .aar)
  d=$X/$n
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
    mkdir -p "$d/fres"
    for rd in "$d"/res/*/; do
      b=$(basename "$rd")
      # aapt v1 and framework-res 29 know nothing of API 30+ qualifiers
      if [[ $b =~ -v([0-9]+) ]] && [ "${BASH_REMATCH[1]}" -ge 30 ]; then continue; fi
      cp -r "$rd" "$d/fres/$b"
    done
    find "$d/fres" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
      s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
      s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s/<attr name="android:lStar"\s*\/>//g;'
    find "$d/fres" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    RES_ARGS+=(-S "$d/fres")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test) go to target/test-classes
for aar in "$T"/aar/test/*.aar; do
  n=$(basename "$aar")
  [ -f "$T/aar/main/$n" ] && continue
  mkdir -p "$X/test/$n"
  unzip -qo "$aar" -d "$X/test/$n"
  [ -f "$X/test/$n/classes.jar" ] && unzip -qo "$X/test/$n/classes.jar" -d "$T/test-classes" -x 'META-INF/MANIFEST.MF'
done

# material's <macro>s: inline each @macro/x and drop the definitions
MACROS=$(find "$X" -path '*/fres/values*' -name '*.xml' -exec grep -l '<macro ' {} + || true)
if [ -n "$MACROS" ]; then
  perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' $MACROS > "$T/macros.tsv"
  find "$X" -path '*/fres/*' -name '*.xml' -print0 | xargs -0 grep -l '@macro/' | while read -r f; do
    perl -pi -e 'BEGIN { open M, "<", "'"$T"'/macros.tsv"; while (<M>) { chomp; ($k,$v)=split /\t/; $m{$k}=$v } }
      for my $i (1..3) { s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g }' "$f"
  done
  perl -0pi -e 's/<macro name="[^"]+">[^<]*<\/macro>\s*//g' $MACROS
fi

# 2. the app's res with values/public.xml made from the checked-in R.java, so the ids keep their values
cp -r "$ROOT/src/main/res" "$T/appres"
/usr/bin/python3 - "$ROOT/src/main/java/com/solnevik/bodiihealth/R.java" "$T/appres" "${RES_ARGS[@]}" <<'EOF'
import os, re, sys
rjava, res = sys.argv[1], sys.argv[2]
libres = [a for a in sys.argv[3:] if a != '-S']
src = open(rjava).read()
entries = []  # (type, javaName, value)
for m in re.finditer(r'public static final class (\w+)\s*\{(.*?)\n\s*\}', src, re.S):
    t = m.group(1)
    if t == 'styleable':
        continue
    for n, v in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', m.group(2)):
        entries.append((t, n, int(v, 0)))
defined = {}
def add(t, name):
    defined.setdefault(t, {})[name.replace('.', '_')] = name
tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
        'integer': 'integer', 'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'plurals': 'plurals',
        'drawable': 'drawable', 'fraction': 'fraction'}
# the app's R names library resources too: pin those as well, so the styleables' attr ids hold
for d, r in [(d, r) for r in [res] + libres for d in os.listdir(r)]:
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(r, d)):
        p = os.path.join(r, d, f)
        if t == 'values':
            x = open(p, encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', x):
                if tag == 'item':
                    ty = re.search(r'<item\s[^>]*name="%s"[^>]*' % re.escape(name), x).group(0)
                    tm = re.search(r'type="(\w+)"', ty)
                    if tm: add(tm.group(1), name)
                elif tag in tags and not name.startswith('android:'):
                    add(tags[tag], name)
        else:
            add(t, f.split('.')[0])
ids = [n for t, n, v in entries if t == 'id']
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
out += ['    <item type="id" name="%s"/>' % n for n in ids if n not in defined.get('id', {})]
for t, n, v in entries:
    # aapt v1 wants attr as type 1, where R.java has anim: attrs keep their entry index, anims float
    if t == 'attr':
        v -= 0x30000
    if (t == 'id' or n in defined.get(t, {})) and t != 'anim':
        out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, defined.get(t, {}).get(n, n), v))
out.append('</resources>')
open(os.path.join(res, 'values', 'public.xml'), 'w').write('\n'.join(out) + '\n')
EOF

# 3. aapt: the .ap_ for Robolectric and one R per library package
IFS=:; EXTRA="${PKGS[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --no-crunch -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$T/appres" "${RES_ARGS[@]}" --custom-package $APP_PKG --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/res" -F "$T/res/resources.ap_"
# aapt v1 drops android:lStar; its slot in ColorStateListItem stands in
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -pi -e \
  's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);/$&\n$1public static final int ColorStateListItem_android_lStar=$3;/'
# the app's R is checked in with fixed ids: check aapt gave the same
rm -f "$T/generated-sources/r/${APP_PKG//.//}/R.java"
/usr/bin/python3 - "$ROOT/src/main/java/com/solnevik/bodiihealth/R.java" "$T/res/R.txt" <<'EOF'
import re, sys
src = open(sys.argv[1]).read()
got = {}
for line in open(sys.argv[2]):
    p = line.split()
    if p[0] == 'int' and p[1] != 'styleable':
        got[(p[1], p[2])] = int(p[3], 0)
bad = []
for m in re.finditer(r'public static final class (\w+)\s*\{(.*?)\n\s*\}', src, re.S):
    if m.group(1) == 'styleable':
        continue
    for n, v in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', m.group(2)):
        k = (m.group(1), n)
        if k[0] in ('attr', 'anim'):
            continue
        if k in got and got[k] != int(v, 0):
            bad.append('R.java: %s.%s = %s, aapt assigned 0x%08x' % (k[0], n, v, got[k]))
if bad:
    sys.exit('\n'.join(bad))
EOF

# ...and the compiled copies of the R classes take the attr and anim ids aapt gave
/usr/bin/python3 - "$T/res/R.txt" $(grep -rl --include=R.java 'public final class R' "$T/app-src") <<'EOF'
import re, sys
anim = {}
for line in open(sys.argv[1]):
    p = line.split()
    if p[0] == 'int' and p[1] == 'anim':
        anim[p[2]] = p[3]
def lit(m):
    v = int(m.group(0), 0)
    return '0x%08x' % (v - 0x30000) if 0x7f040000 <= v <= 0x7f04ffff else m.group(0)
for f in sys.argv[2:]:
    s = open(f).read()
    s = re.sub(r'\b(0x[0-9a-fA-F]{8}|\d{10})\b', lit, s)
    s = re.sub(r'(class anim\s*\{)(.*?)(\n\s*\})', lambda m: m.group(1) + re.sub(
        r'int (\w+)\s*=\s*[^;]+;', lambda e: 'int %s = %s;' % (e.group(1), anim.get(e.group(1), '0')), m.group(2)) + m.group(3), s, flags=re.S)
    open(f, 'w').write(s)
EOF

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/res/resources.ap_
android_custom_package=$APP_PKG
EOF
