#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources), after the AARs are copied into
# target/aar-files:
#  1. unpacks each AAR into target/aars and puts its classes on the class path (target/classes);
#  2. links src/main/res with every AAR's res/ in one Debian aapt run, the ids of the committed
#     R.java pinned by <public> entries, and writes the libraries' R classes (aapt insists on attr
#     as type 1, where R.java has anim: tools/SwapTypes.java exchanges types 1 and 4 around it);
#  3. fails when the linked table and the committed R.java disagree;
#  4. tells Robolectric where the linked resources are (com/android/tools/test_config.properties);
#  5. makes the self-signed certificate of the stand-in servers in stubs/ (target/stubs.p12).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=${BUILD_DIR:-$BASE/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
COMMITTED_R=src/main/java/com/cyvato/digitalnow/R.java
GEN=$T/generated-sources/r

# 1. The AARs and their classes.
mkdir -p "$T/aars" "$T/classes"
for aar in "$T"/aar-files/*.aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ ! -f "$T/classes/.aars-unpacked" ]; then
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
        done
    fi
done
touch "$T/classes/.aars-unpacked"

# 2. Resources. The app's res/ comes first, so its values win over a library's.
RES_ARGS=(-S src/main/res)
PACKAGES=()
for dir in "$T"/aars/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

link() { # link <R dir> [extra -S dir] [-F apk]
    local out=$1; shift
    rm -rf "$out"; mkdir -p "$out"
    aapt package -f -m -M "$MANIFEST" "$@" "${RES_ARGS[@]}" "${ASSETS[@]}" --auto-add-overlay \
        --extra-packages "$EXTRA" -I "$FRAMEWORK" -J "$out" > "$T/aapt.log" 2>&1 \
        || { cat "$T/aapt.log" >&2; exit 1; }
}

# entries <R.java>: one "type name value" line per int entry, the value in decimal.
entries() {
    awk 'function dec(v,   n, i) {
             if (v !~ /^0x/) return v
             for (i = 3; i <= length(v); i++) n = n * 16 + index("0123456789abcdef", substr(tolower(v), i, 1)) - 1
             return n
         }
         /static final class/ { type = $5 }
         /public static final int [A-Za-z_0-9]+ *=/ { sub(/;.*/, ""); split($5, kv, "="); printf "%s %s %d\n", type, kv[1], dec(kv[2]) }' "$1"
}

# The first pass tells which resources are defined, by their real names (R.java spells a style
# AppTheme.NoActionBar as AppTheme_NoActionBar); the second pins those to the committed ids. Ids are
# only names, so each committed one is declared.
PUBLIC=$T/public-res/values
rm -rf "$T/public-res"; mkdir -p "$PUBLIC"
entries "$COMMITTED_R" | grep -v '^styleable ' | sort > "$T/r-committed.txt"
awk '$1 == "id" { print "    <item type=\"id\" name=\"" $2 "\"/>" }' "$T/r-committed.txt" |
    sed '1i <?xml version="1.0" encoding="utf-8"?>\n<resources>' | sed '$a </resources>' > "$PUBLIC/ids.xml"
link "$T/r-names" -S "$T/public-res" -F "$T/r-names.ap_"
aapt dump resources "$T/r-names.ap_" |
    sed -n 's/^ *spec resource 0x[0-9a-f]* com\.cyvato\.digitalnow:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' |
    awk '{ key = $2; gsub(/\./, "_", key); print $1 "/" key, $2 }' | sort > "$T/r-defined.txt"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    join -j 1 <(awk '{ print $1 "/" $2, $3 }' "$T/r-committed.txt" | sort) "$T/r-defined.txt" |
        awk '{ split($1, tn, "/"); id = $2
               t = int(id / 65536) % 256; if (t == 1) id += 3 * 65536; else if (t == 4) id -= 3 * 65536
               printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", tn[1], $3, id }'
    echo '</resources>'
} > "$PUBLIC/public.xml"
link "$GEN" -S "$T/public-res" -F "$T/resources.ap_"
java tools/SwapTypes.java "$T/resources.ap_" "$GEN" 1 4

# 3. Every committed id that the resources define must hold in the linked table.
entries "$GEN/com/cyvato/digitalnow/R.java" | sort > "$T/r-linked.txt"
MISMATCH=$(join -j 1 <(awk '{ print $1 "/" $2, $3 }' "$T/r-committed.txt" | sort) \
                     <(awk '{ print $1 "/" $2, $3 }' "$T/r-linked.txt" | sort) | awk '$2 != $3')
if [ -n "$MISMATCH" ]; then
    echo "Linked resource ids differ from the committed R.java (name committed linked):" >&2
    echo "$MISMATCH" >&2
    exit 1
fi
UNDEFINED=$(join -v 1 <(awk '{ print $1 "/" $2 }' "$T/r-committed.txt" | sort) \
                      <(awk '{ print $1 "/" $2 }' "$T/r-linked.txt" | sort))
echo "R.java: $(wc -l < "$T/r-committed.txt") committed ids, $(echo -n "$UNDEFINED" | grep -c . || true) not defined by the resources yet"
[ -n "$UNDEFINED" ] && echo "$UNDEFINED" > "$T/r-undefined.txt" || rm -f "$T/r-undefined.txt"
# The committed R.java is the app's R; aapt's copy is only for the check.
rm "$GEN/com/cyvato/digitalnow/R.java"

# 4. Robolectric's view of the linked app.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/$MANIFEST
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.cyvato.digitalnow
EOF

# 5. The stand-ins' certificate, for every name in stubs/hosts.
if [ ! -f "$T/stubs.p12" ] || [ stubs/hosts -nt "$T/stubs.p12" ]; then
    rm -f "$T/stubs.p12"
    SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/hosts)
    keytool -genkeypair -keystore "$T/stubs.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
        -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in servers" \
        -ext "SAN=$SAN" > /dev/null 2>&1
fi
