#!/usr/bin/env bash
# Makes the R classes and the resource package (resources.ap_) with Debian's aapt, from the app's res and the
# res of every AAR library (unzipped by android-libs). aapt 1 can't read two things in the AARs' compiled values:
# aapt2's <id name=".."/> tags (rewritten to <item type="id" ../>) and attributes newer than the framework it
# builds against (dropped from the copy it reads).
# Usage: aapt.sh <src/main> <android-libs/target/aar> <target>
set -euo pipefail
main=$1; aars=$2; out=$3
fw=/usr/share/android-framework-res/framework-res.apk
work=$out/aapt; rdir=$out/generated-sources/r
rm -rf "$work" "$rdir"; mkdir -p "$work/res" "$rdir"
args=(); pkgs=com.dy.common:com.dy.loginlibrary:com.welvotia.coupon
for d in "$aars"/*/; do
  n=$(basename "$d")
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs=$pkgs:$p
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$work/res/$n"
  args+=(-S "$work/res/$n")
done
# qualifiers for API 30 and up name framework resources the API 29 framework lacks
find "$work/res" -mindepth 2 -maxdepth 2 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
# aapt2-only syntax (id tags, macros, ids named before they are declared), formats given again on framework attributes, and attributes the API 29
# framework lacks
python3 - "$work/res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    if '/values' in f:
        for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[n] = v.strip()
for f in files:
    s = t = open(f, encoding='utf-8').read()
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    if '/values' in f:
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    else:
        s = s.replace('"@id/', '"@+id/')
    s = re.sub(r'.*android:lStar.*\n', '', s)
    if s != t:
        open(f, 'w', encoding='utf-8').write(s)
PY
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I "$fw" --extra-packages "$pkgs" -J "$rdir" -F "$out/resources.ap_" $( [ -d "$main/assets" ] && echo -A "$main/assets" )
# Where two modules gave the same short name to different resources, a module's own one is named
# <prefix>__<name> (common__, login__, coupon__): that module's R takes it under <name>.
python3 - "$rdir" <<'PY'
import re, sys
for pkg, px in (('com/dy/common', 'common'), ('com/dy/loginlibrary', 'login'), ('com/welvotia/coupon', 'coupon')):
    f = f'{sys.argv[1]}/{pkg}/R.java'
    s = open(f, encoding='utf-8').read()
    def cls(m):
        body = m.group(2)
        own = dict(re.findall(rf'int {px}__(\w+)=(0x[0-9a-f]+);', body))
        for n, v in own.items():
            body, k = re.subn(rf'int {n}=0x[0-9a-f]+;', f'int {n}={v};', body)
            if not k:
                body = f'        public static final int {n}={v};\n' + body
        return m.group(1) + body
    s = re.sub(r'(public static final class \w+ \{\n)(.*?)(?=^    \})', cls, s, flags=re.S | re.M)
    open(f, 'w', encoding='utf-8').write(s)
PY
# androidx.core reads ColorStateListItem_android_lStar (API 31), which this aapt's framework lacks: the index is
# added to each R, with android.R.attr.lStar in its sorted place in the array (the value itself was stripped above).
python3 - "$rdir" <<'PY'
import os, re, sys
LSTAR = 0x01010647
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', s)
        if not m or 'ColorStateListItem_android_lStar' in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + s[m.end(1):]
        s = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ';', s)
        s = s.replace('public static final int[] ColorStateListItem = {', 'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % pos, 1)
        open(p, 'w', encoding='utf-8').write(s)
PY
# ButterKnife's R2: the login library's R under another name
sed 's/\bclass R\b/class R2/' "$rdir/com/dy/loginlibrary/R.java" > "$rdir/com/dy/loginlibrary/R2.java"
# Where Robolectric finds the app's manifest and resource package
mkdir -p "$out/test-config/com/android/tools"
cat > "$out/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$main/assets
android_custom_package=com.welvotia
P
