#!/usr/bin/env bash
# Run by Maven (phase generate-sources): links every source file of src/main/java that is not named
# on tools/excluded-sources.txt (first-commit files that do not compile yet) into TARGET, the
# directory that Maven compiles. The sources themselves stay where they are.
# usage: sources.sh BASEDIR TARGET [LIST]
set -euo pipefail
BASE=$1; OUT=$2
LIST=${3:-$BASE/tools/excluded-sources.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$OUT.all"
if [ -f "$LIST" ]; then sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | sed "/^$/d" | sort > "$OUT.excluded"; else : > "$OUT.excluded"; fi
comm -23 "$OUT.all" "$OUT.excluded" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASE/src/main/java/$f" "$OUT/$f"
done
