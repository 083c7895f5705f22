#!/usr/bin/env python3
"""Make AAR res/ (written by AGP/aapt2) compilable by Debian's aapt1 against the API-29 framework-res.apk.

usage: aar-res-filter.py RES_ROOT FRAMEWORK_ATTRS_TXT SHIM_VALUES_XML
  RES_ROOT: dir holding one copied res/ per AAR (edited in place)
Rewrites:
  * res dirs qualified -v30 and above (values-v31, color-v31, ...) -> deleted: they reference framework
    resources (@android:color/system_*, ...) that the API-29 framework-res lacks; SDK 35 falls back to lower ones
  * <id name="x"/>                         -> <item type="id" name="x"/>         (aapt2-only shorthand)
  * "@id/x" in layout/menu/xml/... files -> "@+id/x" (aapt2 accepts forward references, aapt1 does not)
  * <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" ...> (aapt1: "Fraction types not allowed")
  * <macro name="m">v</macro> + @macro/m    -> inlined v, macro removed           (aapt2-only, material >= 1.7)
  * <attr name="android:x" format=".."/>    -> format dropped (aapt1: "already defined")
  * android:x unknown to the framework (e.g. lStar, API 31):
      <attr name="android:x"/> in styleables -> <attr name="android_x"/> (R field Styleable_android_x keeps its name)
      <item name="android:x"> in styles     -> removed
      android:x="..." in xml files          -> removed
"""
import os, re, sys

root, fw_file, shim = sys.argv[1:4]
fw = set(open(fw_file).read().split())
import shutil
dropped = 0
for aar in os.listdir(root):
    for d in os.listdir(os.path.join(root, aar)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(root, aar, d)); dropped += 1
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}

MACRO = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
macros = {}
for t in text.values():
    for m in MACRO.finditer(t):
        macros[m.group(1)] = m.group(2).strip()
MREF = re.compile(r'@(?:\*?[\w.]+:)?macro/([\w.]+)')
def resolve(v, depth=0):
    return MREF.sub(lambda m: resolve(macros[m.group(1)], depth + 1), v) if depth < 10 else v

used = set()
for t in text.values():
    used |= set(re.findall(r'name="android:(\w+)"', t))
    used |= set(re.findall(r'\sandroid:(\w+)\s*=', t))
missing = sorted(used - fw)

changed = 0
for f, t in text.items():
    o = t
    t = MACRO.sub('', t)
    t = MREF.sub(lambda m: resolve(macros[m.group(1)]), t)
    if os.sep + 'values' not in f:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    for x in missing:
        t = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:%s"[^>]*/>' % x, '<attr name="android_%s"/>' % x, t)
        t = re.sub(r'[ \t]*<item\s+name="android:%s"[^>]*>.*?</item>[ \t]*\n?' % x, '', t, flags=re.S)
        t = re.sub(r'\s+android:%s\s*=\s*"[^"]*"' % x, '', t)
    # a framework attr may be referenced in a styleable, not redefined
    t = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', t)
    t = re.sub(r'<attr\s+(name="android:\w+")\s+format="[^"]*"', r'<attr \1', t)
    if t != o:
        open(f, 'w', encoding='utf-8').write(t)
        changed += 1

os.makedirs(os.path.dirname(shim), exist_ok=True)
with open(shim, 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for x in missing:
        out.write('  <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % x)
    out.write('</resources>\n')
print('aar-res-filter: %d -v30+ dirs dropped, %d files rewritten, %d macros inlined, framework attrs shimmed: %s'
      % (dropped, changed, len(macros), ' '.join(missing) or '-'))
