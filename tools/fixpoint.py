#!/usr/bin/env python3
"""Finds the largest set of first-commit sources that compiles, and writes it as the build's exclude list.

  python3 tools/fixpoint.py                      # start from every file, rewrite tools/excluded-sources.txt
  python3 tools/fixpoint.py --from-list          # start from the current list (faster)
  python3 tools/fixpoint.py --build-dir /tmp/b --list /tmp/b/ex.txt --try src/main/java/com/x   # a private try

Each round runs `mvn -o compile` with the list, reads the compiler errors, adds the files that have them to the
list and runs again until the build is green. Files that are not first-commit files (new classes, stubs/) must
compile: their errors are printed and the run stops.
"""
import argparse, os, re, subprocess, sys, time

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(BASE, 'src/main/java') + '/'


def first_commit_files():
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=BASE, capture_output=True,
                          text=True).stdout.split()[0]
    out = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root, 'src/main/java'], cwd=BASE,
                         capture_output=True, text=True).stdout.split('\n')
    return {f[len('src/main/java/'):] for f in out if f.endswith(('.java', '.kt'))}


ERR = [re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):? ?[\[(](\d+), ?(\d+)[\])] ?(.*)$'),
       re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))()():? ?(.*)$'),
       re.compile(r'^e: (?:file://)?(/\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$')]


def rel(path, build_dir):
    for root in (os.path.join(build_dir, 'src-main') + '/', JAVA):
        if path.startswith(root):
            return path[len(root):]
    return None


def run(build_dir, list_file, quiet):
    cmd = ['mvn', '-o', '-B', 'compile', '-Dbuild.dir=' + build_dir, '-Dexcluded.list=' + list_file]
    # stale classes of files that are now excluded would hide errors: drop the compile output
    subprocess.run(['rm', '-rf', os.path.join(build_dir, 'classes'), os.path.join(build_dir, 'kaptStubs')])
    p = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True)
    errors = []
    for line in (p.stdout + p.stderr).splitlines():
        for rx in ERR:
            m = rx.match(line.strip())
            if m:
                errors.append((m.group(1), m.group(2), m.group(4)))
                break
    return p.returncode, errors, p.stdout


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--build-dir', default=os.path.join(BASE, 'target'))
    ap.add_argument('--list', default=os.path.join(BASE, 'tools/excluded-sources.txt'))
    ap.add_argument('--from-list', action='store_true', help='start from the list as it is')
    ap.add_argument('--try', dest='try_', nargs='*', default=[], help='files or folders to take off the list first')
    ap.add_argument('--show', nargs='*', default=None, help='print the errors of files under these paths')
    ap.add_argument('--once', action='store_true', help='one round only, print the errors')
    a = ap.parse_args()
    first = first_commit_files()
    excluded = set()
    reasons = {}
    if a.from_list or a.try_ or os.path.abspath(a.list) != os.path.join(BASE, 'tools/excluded-sources.txt'):
        src = a.list if os.path.exists(a.list) else os.path.join(BASE, 'tools/excluded-sources.txt')
        if os.path.exists(src):
            excluded = {l.split('#')[0].strip() for l in open(src) if l.split('#')[0].strip()}
            reasons.update({l.split('#')[0].strip(): l.split('#', 1)[1].strip() for l in open(src)
                            if '#' in l and l.split('#')[0].strip()})
    for t in a.try_:
        t = os.path.abspath(t) + ('/' if os.path.isdir(t) else '')
        t = t[len(JAVA):] if t.startswith(JAVA) else t
        if t == '':
            excluded = set()
        excluded = {f for f in excluded if not (f == t or (t.endswith('/') and f.startswith(t)))}
    show = [os.path.abspath(s) for s in (a.show if a.show is not None else a.try_)]
    rnd = 0
    while True:
        rnd += 1
        write(a.list, excluded, reasons)
        t0 = time.time()
        rc, errors, out = run(a.build_dir, a.list, False)
        bad = {}
        fatal = []
        for path, line, msg in errors:
            r = rel(path, a.build_dir)
            full = JAVA + r if r else path
            if show and any(full.startswith(s) for s in show) and (rnd == 1 or a.once):
                print(f'  {full}:{line}: {msg}')
            if r is not None and (r in first or not any(full.startswith(s) for s in show)):
                if r not in first and r not in bad:
                    print(f'  warning: new file {r} fails, left out of this try: {msg}')
                bad.setdefault(r, []).append(msg)
            else:
                fatal.append(f'{full}:{line}: {msg}')
        print(f'round {rnd}: rc={rc} {len(errors)} errors in {len(bad)} first-commit files, '
              f'{len(fatal)} in new files ({time.time() - t0:.0f}s); {len(excluded)} excluded', flush=True)
        if rc == 0:
            break
        if fatal:
            print('\n'.join(sorted(set(fatal))[:200]))
            sys.exit(1)
        if not bad:
            print(out[-5000:])
            sys.exit(1)
        if a.once:
            break
        excluded |= set(bad)
        for f, msgs in bad.items():
            reasons[f] = msgs[0]
    write(a.list, excluded, reasons)
    print(f'done: {len(excluded & first)} of {len(first)} first-commit files (and {len(excluded - first)} new ones) on {a.list}')


def write(path, excluded, reasons):
    os.makedirs(os.path.dirname(os.path.abspath(path)), exist_ok=True)
    with open(path, 'w') as f:
        f.write('# First-commit sources that do not compile yet (paths under src/main/java), each with the first\n'
                '# compiler error that kept it out; see README.\n')
        for x in sorted(excluded):
            why = ' '.join(reasons.get(x, '').split())[:160]
            f.write(x + ('    # ' + why if why else '') + '\n')


if __name__ == '__main__':
    main()
