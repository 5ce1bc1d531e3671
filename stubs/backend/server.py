#!/usr/bin/env python3
"""Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1.

It answers every URL in src/main/res/values/strings.xml from data.json beside it: update info
and an APK, menus, banners, categories, goods filtered by cid and key, placeholder images, item
pages, and the usage log (each posted entry is printed and kept; GET /log lists them).

    python3 stubs/backend/server.py [--port 18080] [--run COMMAND ...]

With --run it serves while COMMAND runs, then stops and exits with COMMAND's code.
"""
import io
import json
import os
import struct
import subprocess
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8'))
LOG = []


def placeholder_png(name):
    """A 64x64 image of one solid colour, taken from the name, so each image looks different."""
    rgb = bytes(zlib.crc32(name.encode()).to_bytes(4, 'big')[:3])
    raw = b''.join(b'\0' + rgb * 64 for _ in range(64))

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def placeholder_apk():
    """An APK-shaped zip holding the manifest's version, built on each request."""
    import zipfile
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        z.writestr('version.txt', DATA['version'])
    return buf.getvalue()


class Handler(BaseHTTPRequestHandler):

    def send(self, body, kind='application/json; charset=utf-8', status=200):
        if isinstance(body, str):
            body = body.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def absolute(self, path):
        return 'http://' + self.headers.get('Host', '127.0.0.1') + path

    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        data = DATA['types'].get(query.get('type'), {})
        path = url.path
        if path == '/update':
            self.send(json.dumps({'version': DATA['version'], 'description': DATA['description'],
                                  'apkurl': self.absolute(DATA['apk'])}))
        elif path == DATA['apk']:
            self.send(placeholder_apk(), 'application/vnd.android.package-archive')
        elif path == '/menu':
            self.send(json.dumps({k: data.get(k, []) for k in ('TopMenuList', 'BottomMenuList')}))
        elif path == '/recom':
            self.send(json.dumps({'catelist': [dict(b, img=self.absolute(b['img']), url=self.absolute(b['url']))
                                               for b in data.get('catelist', [])]}))
        elif path == '/cate':
            self.send(json.dumps({'parent': data.get('parent', []), 'sub': data.get('sub', {})}))
        elif path == '/items':
            cid, key = query.get('cid', ''), query.get('key', '')
            goods = [dict(g, img=self.absolute(g['img']), url=self.absolute(g['url']))
                     for g in data.get('goods', [])
                     if (not cid or cid in g['cids']) and key in g['title']]
            for g in goods:
                del g['cids']
            self.send(json.dumps({'goodslist': goods}))
        elif path.startswith('/img/') and path.endswith('.png'):
            self.send(placeholder_png(path), 'application/octet-stream')
        elif path.startswith('/page/'):
            titles = [i.get('title', i.get('name')) for t in DATA['types'].values()
                      for i in t.get('goods', []) + t.get('catelist', []) if i['url'] == path]
            if titles:
                self.send('<html><body><h1>%s</h1></body></html>' % titles[0], 'text/html; charset=utf-8')
            else:
                self.send('not found', 'text/plain', 404)
        elif path == '/log':
            self.send(json.dumps(LOG))
        else:
            self.send('not found', 'text/plain', 404)

    def do_POST(self):
        if urlsplit(self.path).path != '/log':
            self.send('not found', 'text/plain', 404)
            return
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        entry = {k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()}
        LOG.append(entry)
        print('log:', json.dumps(entry, ensure_ascii=False), flush=True)
        self.send('ok', 'text/plain')

    def log_message(self, format, *args):
        pass


def main(argv):
    port = 18080
    if argv[:1] == ['--port']:
        port, argv = int(argv[1]), argv[2:]
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    if argv[:1] != ['--run']:
        print('serving on http://127.0.0.1:%d' % port, flush=True)
        server.serve_forever()
        return 0
    threading.Thread(target=server.serve_forever, daemon=True).start()
    try:
        return subprocess.call(argv[1:])
    finally:
        server.shutdown()


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
