#!/usr/bin/env bash
# Select the sources in the build, unpack AARs, put their classes on the build's class path,
# compile resources with aapt1. Called by exec-maven-plugin in generate-sources:
#   android-prepare.sh BASEDIR BUILD_DIR LOCAL_REPO APP_PACKAGE
# Only the app R.java is written in full (and copied as com.cynolia.authenticator.R); each library
# R.<type> is an empty subclass of the app's, so library bytecode resolves its fields through it.
set -euo pipefail
BASE=$1 OUT=$2 REPO=$3 APP_PKG=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0a. sources: every file under src/main/java, less those named in scripts/sources-out.txt (the
#     first-commit files the README lists as left out of the build, and why)
SRC=$OUT/sources-in; rm -rf "$SRC"; mkdir -p "$SRC"
( cd "$BASE/src/main/java" && find . -type f | sed 's#^\./##' | sort ) > "$OUT/sources-all.txt"
{ grep -v '^\s*\(#\|$\)' "$BASE/scripts/sources-out.txt" || true; } | sort -u > "$OUT/sources-out.txt"
comm -23 "$OUT/sources-all.txt" "$OUT/sources-out.txt" | ( cd "$BASE/src/main/java" && xargs -r cp --parents -t "$SRC" )

AARS=$OUT/aars; FRES=$OUT/aar-res; GEN=$OUT/generated-sources/r; APPRES=$OUT/app-res
rm -rf "$AARS" "$FRES" "$GEN" "$APPRES" "$OUT/aar-shim"; mkdir -p "$AARS" "$FRES" "$GEN" "$OUT/classes"

# 0. app resources: aapt1 has no "navigation" resource type -> compile res/navigation*/ as xml*/,
#    rewrite @navigation/ refs to @xml/, and add an R.navigation alias class after aapt (step 3)
cp -r "$BASE/src/main/res" "$APPRES"
NAV_NAMES=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd#"$APPRES"/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
{ grep -rl '@navigation/' "$APPRES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
# aapt1 rejects forward "@id/x" references (aapt2 accepts them): use "@+id/x" outside values/
find "$APPRES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 1. AARs in dependency-tree pre-order (dependents before their dependencies => resource priority)
mapfile -t COORDS < <(sed -E 's/^[| +\\-]*//' "$OUT/dependency-tree.txt" | awk -F: '$3=="aar"{print $1":"$2":"$4}' | awk '!seen[$0]++')
RES_ARGS=(-S "$APPRES")
PKGS=()
for c in "${COORDS[@]}"; do
  IFS=: read -r g a v <<< "$c"
  aar="$REPO/${g//.//}/$a/$v/$a-$v.aar"
  d="$AARS/$a-$v"
  unzip -q -o "$aar" -d "$d"
  # classes.jar (+ libs/*.jar) merged into target/classes => on every compile/test class path
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$OUT/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$FRES/$a-$v"
    RES_ARGS+=(-S "$FRES/$a-$v")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$FRES/$a-$v" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/classes/module-info.class" "$OUT/classes/META-INF/versions"

# 2. make the AAR resources digestible for aapt1 + API-29 framework-res (see the filter's docstring)
aapt dump resources "$FRAMEWORK" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$OUT/framework-attrs.txt"
python3 "$BASE/scripts/aar-res-filter.py" "$FRES" "$OUT/framework-attrs.txt" "$OUT/aar-shim/values/shim_attrs.xml"
RES_ARGS+=(-S "$OUT/aar-shim")

# 3. aapt1: R.java (+ library R) and the binary resource APK for Robolectric
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")   # the app's assets
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
# aapt1 writes the whole table into every R.java, ~80% javadoc: strip comments
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +

RJAVA="$GEN/${APP_PKG//.//}/R.java"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then   # R.navigation.<graph> = R.xml.<graph>
  names=$(printf '%s\n' "${NAV_NAMES[@]}" | sort -u | paste -sd'|')
  nav=$(awk -v re="^($names)\$" '/public static final class xml \{/{x=1;next} x&&/^    \}/{x=0} x{l=$0;sub(/^ *public static final int /,"",l);split(l,kv,"=");if(kv[1]~re)print}' "$RJAVA")
  { sed '$d' "$RJAVA"; printf '    public static final class navigation {\n%s\n    }\n}\n' "$nav"; } > "$RJAVA.tmp" && mv "$RJAVA.tmp" "$RJAVA"
fi
# JVM field resolution walks superclasses: androidx.core.R$attr.x -> app R$attr.x
sed -i 's/^ *public static final class \([a-z_]*\) {$/    public static class \1 {/' "$RJAVA"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$RJAVA")
for p in ${EXTRA//:/ }; do
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
# the code names the app's R under two packages: com.cynolia.authenticator.R is the same table
mkdir -p "$GEN/com/cynolia/authenticator"
sed 's/^package .*;/package com.cynolia.authenticator;/' "$RJAVA" > "$GEN/com/cynolia/authenticator/R.java"

# 4. Robolectric build-system API config (read from the test class path by RobolectricTestRunner)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: ${#COORDS[@]} AARs, ${#PKGS[@]} R packages, resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes"
