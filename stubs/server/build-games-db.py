#!/usr/bin/env python3
"""Stand-in for the app's servers, data step: writes the games database the app ships as an asset
(android_games.db: table "a", _id = the app's Crc64 of a package name, one row per catalogue game, with its name).
Usage: build-games-db.py <out file>   (e.g. src/main/assets/android_games.db)"""
import json, os, sqlite3, sys

MASK = (1 << 64) - 1
POLY = -7661587058870466123  # cn.garnera.lib.util.Crc64.POLYNOMIAL


def signed(x):
    x &= MASK
    return x - (1 << 64) if x >> 63 else x


TABLE = []
for i in range(256):
    crc = i
    for _ in range(8):
        crc = signed((crc >> 1) ^ (POLY if crc & 1 else 0))  # Java's arithmetic >> on a long
    TABLE.append(crc)


def crc64(s):
    if not s:
        return 0
    crc = -1
    for b in s.encode('utf-16-le'):
        crc = signed((crc >> 8) ^ TABLE[(crc ^ b) & 0xff])
    return crc


def main(out):
    here = os.path.dirname(os.path.abspath(__file__))
    games = [a for a in json.load(open(os.path.join(here, 'data', 'apps.json'), encoding='utf-8')) if a['type'] == 2]
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.execute('CREATE TABLE a (_id INTEGER PRIMARY KEY, name TEXT)')
    db.executemany('INSERT INTO a VALUES (?, ?)', [(crc64(g['id']), g['id']) for g in games])
    db.commit()
    db.close()


if __name__ == '__main__':
    main(sys.argv[1])
