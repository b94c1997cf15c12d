#!/bin/sh
# git merge driver for build/excluded.txt: a line leaves the list when either side removed it.
# usage (in .git/config): [merge "excluded"] driver = build/merge-excluded.sh %O %A %B
python3 - "$1" "$2" "$3" <<'PY'
import sys
base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
keep = [l for l in ours if l in t or l not in b]
keep += [l for l in theirs if l not in b and l not in o]
head = [l for l in keep if l.startswith('#')]
open(sys.argv[2], 'w').write('\n'.join(head + sorted(set(l for l in keep if not l.startswith('#')))) + '\n')
PY
