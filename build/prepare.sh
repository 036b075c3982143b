#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR libraries, runs aapt to
# make R and the resource package, copies the sources that are in the build, and writes
# the test config Robolectric reads. Usage: prepare.sh BASEDIR
set -euo pipefail
base="$1"; t="$base/target"
aars="$t/aars"; un="$t/aar-unpacked"; src="$t/src-main"; gen="$t/generated-sources/r"
mkdir -p "$un" "$t/classes" "$gen" "$t/test-classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar (and libs/*.jar) into target/classes; res and package for aapt
resdirs=(); pkgs=()
for a in "$aars"/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar); d="$un/$n"
  if [ ! -f "$d/.unpacked-2" ]; then  # bump the number when the unpacking below changes
    rm -rf "$d"; mkdir -p "$d"
    case "$n" in  # built against android.support: jetify to androidx first
      refresh-*|arouter-api-*|android-priority-jobqueue-*|core-0.9.*|library-1.4.2)
        java -cp "$(ls "$t"/jetifier/*.jar | paste -sd:)" "$base/build/Jet.java" "$a" "$t/jetified-$n.aar" >/dev/null
        a="$t/jetified-$n.aar";;
    esac
    unzip -qo "$a" -d "$d"
    # aapt 1 wants <item type="id"> for bare id declarations
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$t/classes" -x "META-INF/*.SF" "META-INF/*.DSA" "META-INF/*.RSA" 2>/dev/null || [ $? -eq 11 ]; }
    done
    touch "$d/.unpacked-2"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
done

# 2. Sources in the build: src/main/java less the list of files not yet in it
rm -rf "$src"; mkdir -p "$src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$t/all-sources.txt"
grep -v '^\s*#' "$base/sources-excluded.txt" | sed '/^\s*$/d' | sort -u > "$t/excluded.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded.txt" > "$t/included.txt"
tar -C "$base/src/main/java" -cf - -T "$t/included.txt" | tar -C "$src" -xf -

# 3. R packages the code names: each package that imports R, or uses R without an import
own=$(cd "$base/src/main/java" && { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' . | sed -E 's/^import //; s/\.R;?$//';
      grep -rlE '(^|[^.a-zA-Z0-9_])R\.(id|layout|string|color|drawable|mipmap|style|styleable|dimen|anim|menu|navigation|array|raw|attr|xml|bool|integer|font)\.' . |
      xargs -r grep -hE '^package ' | sed -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/'; } | sort -u || true)
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)

# 4. aapt: the app's R.java and the resource package Robolectric loads; the other packages' R below
rm -rf "$gen"; mkdir -p "$gen"
# Debian's aapt knows no navigation/ directory: its graphs go in as xml/ resources, and each R
# gets a navigation class holding their ids (NavInflater reads a graph with getXml).
resmain="$base/src/main/res"; navs=""
if [ -d "$resmain/navigation" ]; then
  navs=$(cd "$resmain/navigation" && ls *.xml | sed 's/\.xml$//')
  resmain="$t/res-main"; rm -rf "$resmain"; cp -r "$base/src/main/res" "$resmain"
  mkdir -p "$resmain/xml"; mv "$resmain/navigation/"*.xml "$resmain/xml/"; rmdir "$resmain/navigation"
  grep -rl "@navigation/" "$resmain" | xargs -r sed -i "s#@navigation/#@xml/#g"
fi
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$resmain" "${resdirs[@]}" \
  -I "$framework" -J "$gen" "${assets[@]}" -F "$t/app.ap_"
# Every other package's R holds no values of its own: each of its classes extends the app R's
# class of that type, so R.id.x reads the same constant (the app R's classes are made non-final).
appr="$gen/${app//.//}/R.java"
if [ -n "$navs" ]; then
  cls="  public static final class navigation {"
  for n in $navs; do
    v=$(awk '/class xml \{/{x=1} x&&/\}/{x=0} x' "$appr" | grep -oE "int $n=0x[0-9a-f]+" | sed 's/.*=//')
    cls="$cls public static final int $n=$v;"
  done
  perl -0pi -e "s/\}\s*\z/$cls }\n}\n/" "$appr"
fi
sed -i -E 's/^(\s*public static) final class /\1 class /' "$appr"
types=$(grep -oE '^\s*public static class [a-z]+' "$appr" | awk '{print $4}')
for p in $(printf '%s\n' $own "${pkgs[@]}" | grep -vx "$app" | sort -u); do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $app.R.$ty {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# 5. Robolectric's view of the app
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$app
P
