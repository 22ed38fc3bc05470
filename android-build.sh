#!/usr/bin/env bash
# Android build steps Maven cannot do by itself; run by exec-maven-plugin in generate-sources
# (after maven-dependency-plugin wrote target/aars/{main,test}-aars.txt in initialize).
#  1. unzip every AAR into target/aars/<name>/
#  2. main AARs: classes.jar (+ libs/*.jar) -> target/classes; test-only AARs -> target/test-classes
#  3. aapt: app res + every main AAR's res -> R.java for the app and each AAR package, and a
#     resource APK (resources.arsc + binary XML) for Robolectric's binary resource mode
#  4. gcc: stubs/native/*.c -> target/native/libapi-esan.so (the native stand-in of MainDetail)
# Usage: android-build.sh <basedir> <java.home>
set -euo pipefail
BASE=$1; JHOME=$2
cd "$BASE"
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-build.sh: need Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

unzip_to() { # $1 = zip file, $2 = directory (unzip is much faster than a JVM per jar)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
extract() { # $1 = aar path -> prints unpack dir
  local aar=$1 name dir
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    # aapt 10 rejects two things that newer AARs' merged values contain:
    #  <id name="x"/> (it wants <item type="id" name="x"/>), and a format on an android: attr
    #  inside <declare-styleable> (<attr format="float" name="android:alpha"/>).
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">#<item type="id" name="\1">#g' -e 's#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    # aapt 10 also fails on layouts that reference an id (@id/x) before the line that creates
    # it (@+id/x): let every reference create the id.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.stamp"
  fi
  echo "$dir"
}
unjar_into() { # $1 = unpacked aar dir, $2 = class dir; once per AAR (stamp in the class dir)
  local stamp=$2/.aar-$(basename "$1") j
  [ -f "$stamp" ] && [ ! "$1/.stamp" -nt "$stamp" ] && return 0
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip_to "$BASE/$j" "$2"
  done
  rm -rf "$2/META-INF"; touch "$stamp"
}

mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt $T/native
main_aars=$(tr ':' ' ' < $T/aars/main-aars.txt)
test_aars=$(tr ':' ' ' < $T/aars/test-aars.txt)

res_args=(); pkgs=()
for aar in $main_aars; do
  d=$(extract "$aar")
  unjar_into "$d" $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for AARs whose code can use one (an empty R.txt means it never does)
  if [ -n "$p" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$p"); fi
done
for aar in $test_aars; do
  case " $main_aars " in *" $aar "*) continue;; esac
  d=$(extract "$aar")
  unjar_into "$d" $T/test-classes
done

# aapt (about 6 s, mostly writing one R.java per package) only when its inputs changed
if [ -f $T/resources.ap_ ] && [ -n "$(ls -A $T/generated-sources/aapt)" ] && cmp -s $T/aars/main-aars.txt $T/aars/.main-aars.built \
   && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml android-build.sh -newer $T/resources.ap_ | head -1)" ]; then
  echo "android-build.sh: resources up to date"
else
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf $T/generated-sources/aapt $T/resources.ap_; mkdir -p $T/generated-sources/aapt
  # -S order = priority: the app first, then the AARs in Maven's dependency order
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I "$FRAMEWORK_RES" \
    -J $T/generated-sources/aapt \
    --extra-packages "$extra" \
    -F $T/resources.ap_
  cp $T/aars/main-aars.txt $T/aars/.main-aars.built
fi

# native stand-in for MainDetail (surefire: -Djava.library.path=target/native)
so=$T/native/libapi-esan.so
if [ ! -f $so ] || [ -n "$(find stubs/native -newer $so | head -1)" ]; then
  gcc -shared -fPIC -O2 -I"$JHOME/include" -I"$JHOME/include/linux" -o $so stubs/native/*.c
fi
