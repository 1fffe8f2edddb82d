#!/usr/bin/env bash
# Prepares an old-style (support library / aapt1) Android app for a plain-Maven
# build run under Robolectric. Called by Maven (exec-maven-plugin, phase
# generate-sources) after maven-dependency-plugin:build-classpath has written
# target/aars/{main,test}.list (':'-separated absolute .aar paths, resolution order).
#   1. unpack each AAR; put classes.jar (+ libs/*.jar) contents into
#      target/classes (main AARs) or target/test-classes (test-scope AARs)
#   2. aapt package: app res + every AAR's res -> R.java for the app package and
#      every library package, plus target/android/resources.ap_
#   3. write target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build dir}
APP_PKG=${3:?app package}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/android

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

unpack_list() { # listfile subdir classes-dest
  local list=$1 sub=$2 dest=$3
  [ -s "$list" ] || return 0
  local IFS=':'
  for aar in $(cat "$list"); do
    [ -n "$aar" ] || continue
    # .../<group path>/<artifact>/<version>/<artifact>-<version>.aar -> group_artifact
    local ver_dir art_dir grp
    ver_dir=$(dirname "$aar"); art_dir=$(dirname "$ver_dir")
    grp=$(basename "$(dirname "$art_dir")")
    local name="$grp-$(basename "$art_dir")"
    local d="$AARS/$sub/$name"
    if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
      rm -rf "$d"; extract "$aar" "$d"; touch "$d/.stamp"
    fi
    echo "$d" >> "$AARS/$sub.dirs"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
  done
}

rm -f "$AARS/main.dirs" "$AARS/test.dirs"
unpack_list "$AARS/main.list" main "$TARGET/classes"
unpack_list "$AARS/test.list" test "$TARGET/test-classes"
rm -rf "$TARGET/classes/META-INF" "$TARGET/test-classes/META-INF" 2>/dev/null || true
touch "$AARS/main.dirs"

# ---- resources ---------------------------------------------------------
S_ARGS=(-S "$APP_RES")
PKGS=()
while read -r d; do
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  # a library whose R.txt is non-empty looks up its own R class
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  fi
done < "$AARS/main.dirs"
# R classes the app's code imports that no library ships (never gugo.strings or
# com.gardevo.library.debug: their R classes are hand-written with fixed ids)
PKGS+=(goaz.social.widgets gugo.webservices)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# ---- Robolectric build-system config ------------------------------------
CFG=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(wc -l < "$AARS/main.dirs") AARs, R for $APP_PKG + ${#PKGS[@]} library packages"
