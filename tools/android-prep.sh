#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# wrote the paths of the resolved AAR files to target/aar-main.txt (compile scope)
# and target/aar-all.txt (all scopes).  It
#   1. unpacks every AAR under target/aar/<group path>/<artifact>/<version>/
#   2. unpacks classes.jar (+ libs/*.jar) of compile-scope AARs into target/classes and of
#      test-only AARs into target/test-classes, so kotlinc, javac and surefire see them
#      (Maven itself never puts an .aar on a class path)
#   3. copies each AAR's res/ through aar-res-fix.py (aapt1 cannot read some aapt2-era XML)
#   4. runs Debian's aapt over src/main/res + all AAR res: R.java of the app package, R.txt,
#      and a binary resource APK (target/aapt/resources.ap_) for Robolectric's binary mode
#   5. writes one small R.java per library package from its own R.txt (gen-lib-r.py)
#   6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: android-prep.sh BASEDIR
# Env: ANDROID_FRAMEWORK_RES (default Debian's API 29 framework-res.apk), AAR_RES_MAX_V (29)
set -euo pipefail
B=$(cd "$1" && pwd); T=$B/target
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
export AAR_RES_MAX_V=${AAR_RES_MAX_V:-29}
MANIFEST=$B/src/main/AndroidManifest.xml
RES=$B/src/main/res
command -v aapt >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }
split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # the lists have no final newline

mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/aapt"
KEY="$FRAMEWORK $AAR_RES_MAX_V"                             # res copies depend on the framework
FWLIST=$T/aapt/framework-resources.txt
if [ ! -s "$FWLIST" ] || [ "$(cat "$T/aapt/framework.key" 2>/dev/null)" != "$KEY" ]; then
  aapt dump resources "$FRAMEWORK" | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+' \
    | awk '{print $4}' | sed 's/^android://' | sort -u > "$FWLIST"
  echo "$KEY" > "$T/aapt/framework.key"
fi

declare -A MAIN=()
while read -r f; do MAIN[$f]=1; done < <(split "$T/aar-main.txt")

resdirs=(); libr=(); n=0
while read -r aar; do
  n=$((n+1))
  rel=$(echo "$aar" | sed -E 's#^.*/repository/##; s#/[^/]+$##')   # <group path>/<artifact>/<version>
  d=$T/aar/$rel
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.unpacked"
  fi
  if [ -n "${MAIN[$aar]:-}" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>&1 \
      | { grep -v '^caution: excluded filename not matched' || true; }
  done
  [ -n "${MAIN[$aar]:-}" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ "$(cat "$d/.resfixed" 2>/dev/null)" != "$KEY" ]; then
      rm -rf "$d/res-aapt1"; python3 "$HERE/aar-res-fix.py" "$d/res" "$d/res-aapt1" "$FWLIST" >/dev/null
      echo "$KEY" > "$d/.resfixed"
    fi
    resdirs+=(-S "$d/res-aapt1")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -f "$d/R.txt" ] && libr+=("$p=$d/R.txt")
done < <(split "$T/aar-all.txt")

appres=(); [ -d "$RES" ] && appres=(-S "$RES")
echo "android-prep: $n AARs unpacked, $((${#resdirs[@]}/2)) res dirs linked, ${#libr[@]} library R classes"
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
# -S order = priority: the app's res first; --auto-add-overlay lets later dirs add new names
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${appres[@]}" "${resdirs[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" --output-text-symbols "$T/aapt" \
  -F "$T/aapt/resources.ap_" ${AAPT_EXTRA_ARGS:-}
python3 "$HERE/gen-lib-r.py" "$T/aapt/R.txt" "$T/generated-sources/aapt" "${libr[@]}"

mkdir -p "$T/test-classes/com/android/tools"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$pkg
EOF
echo "android-prep: done (R of $pkg, target/aapt/resources.ap_, test_config.properties)"
