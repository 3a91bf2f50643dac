#!/usr/bin/env bash
# Resource step (run by Maven at generate-sources): unpacks the AARs onto the class paths, compiles
# src/main/res with the libraries' res/ through Debian's aapt into target/resources.ap_ (read by
# Robolectric), and writes the libraries' R classes. The committed R.java files stay the app's R:
# every resource named in them is pinned to the number they give, and the final table is checked.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/res-work
GEN=$T/generated-sources/r
COMMITTED="src/main/java/com/example/cropanalyzer/R.java src/main/java/androidx/recyclerview/R.java"
rm -rf "$W" "$GEN"
mkdir -p "$W/libs" "$W/pins/values" "$GEN" "$T/classes" "$T/test-classes"

# ── Unpack the AARs: classes onto the class path, res/ to patched copies ──
packages=()
libres=()
for scope in main test; do
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for aar in "$T"/aars/"$scope"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$scope" = test ] && [ -e "$T/aars/main/$(basename "$aar")" ] && continue
        name=$(basename "$aar" .aar); d=$W/aar/$name
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1
        for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; done
        [ "$scope" = main ] && [ -d "$d/res" ] || continue
        r=$W/libs/$name; cp -r "$d/res" "$r"
        # aapt 10 can't take these: drop v31+ folders, then the four patches (see BUILD-NOTES)
        find "$r" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
        find "$r" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
        find "$r" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        libres+=(-S "$r")
        if [ -s "$d/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")

aapt_package() {
    aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
        -S "$W/pins" -S src/main/res "${libres[@]}" "$@"
}

# ── Pass 1, unpinned: the real names behind the committed R fields ──
aapt_package -F "$W/pass1.ap_"
aapt dump resources "$W/pass1.ap_" | sed -n 's/.*spec resource 0x\([0-9a-f]*\) [^:]*:\([^ :]*\):.*/\1 \2/p' > "$W/pass1.txt"

# committed fields: "type field id", from both R.java files
awk '/static final class/ {t=$5} /public static int/ {gsub(/;/,""); printf "%s %s 0x%x %d\n", t, $4, $6, $6 % 65536}' $COMMITTED \
    | grep -v '^styleable ' | sort -u > "$W/committed.txt"

# ── Pins: committed names at their numbers, other names of those types after the last committed
#    number, types the committed R lacks in free type slots (0x01 stays empty: aapt wants attr there) ──
awk -v pins="$W/pins/values/public.xml" -v ids="$W/pins/values/ids.xml" -v missing="$W/missing.txt" '
    function pin(t, n, id) { printf "  <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", t, n, id > pins }
    FNR == NR { want[$1 "/" $2] = $3; ty = substr($3, 5, 2); used[ty] = 1; slotOf[$1] = ty
                e = $4 + 0; if (e > last[$1]) last[$1] = e
                if ($1 == "id") idn[$2] = 1; next }
    { split($2, p, "/"); has[$2] = 1; if (p[1] == "id") idn[p[2]] = 1; field = p[2]; gsub(/[.:-]/, "_", field); k = p[1] "/" field
      if (k in want) { pin(p[1], p[2], want[k]); found[k] = 1 }
      else other[p[1]] = other[p[1]] " " p[2] }
    BEGIN { print "<resources>" > pins; print "<resources>" > ids; slot = 2 }
    END {
      for (t in other) {
        if (t in slotOf) { ty = slotOf[t]; e = last[t] + 1 }
        else { while (sprintf("%02x", slot) in used) slot++; ty = sprintf("%02x", slot++); e = 0 }
        n = split(substr(other[t], 2), names, " ")
        for (i = 1; i <= n; i++) {
          base = names[i]; sub(/_[0-9]+$/, "", base)    # aapt:attr parts (name_1...) are made later
          if (base == names[i] || !((t "/" base) in has)) pin(t, names[i], sprintf("0x7f%s%04x", ty, e++))
        }
      }
      for (i in idn) printf "  <item type=\"id\" name=\"%s\" />\n", i > ids
      for (k in want) if (!(k in found)) {
        if (k ~ /^id\//) pin("id", substr(k, 4), want[k]); else print k > missing
      }
      print "</resources>" > pins; print "</resources>" > ids
    }' "$W/committed.txt" "$W/pass1.txt"
touch "$W/missing.txt"
echo "resources: $(wc -l < "$W/missing.txt") committed R names have no resource yet"

# ── Pass 2, pinned: the resource table and the libraries' R classes ──
aapt_package -F "$T/resources.ap_" -m -J "$GEN" --extra-packages "$extra"
rm -f "$GEN/com/example/cropanalyzer/R.java" "$GEN/androidx/recyclerview/R.java"

# ── The final table must hold every pinned number ──
aapt dump resources "$T/resources.ap_" | sed -n 's/.*spec resource 0x\([0-9a-f]*\) [^:]*:\([^ :]*\):.*/0x\1 \2/p' > "$W/final.txt"
bad=$(sed -n 's/.*type="\([^"]*\)" name="\([^"]*\)" id="\([^"]*\)".*/\3 \1\/\2/p' "$W/pins/values/public.xml" \
      | sort | comm -23 - <(sort "$W/final.txt") || true)
if [ -n "$bad" ]; then echo "resources: final table differs from the committed ids:"; echo "$bad" | head; exit 1; fi
