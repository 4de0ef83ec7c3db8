# Stand-in for the town portal server (API + sign-in) the app talks to; serves stubs/portal.json and stubs/img/.
# Usage: python3 stubs/portal.py [port]   (default 8765, binds 127.0.0.1)
import json, os, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

DIR = os.path.dirname(os.path.abspath(__file__))
D = json.load(open(os.path.join(DIR, 'portal.json'), encoding='utf-8'))
TOKENS = {}
JSON = 'application/json; charset=utf-8'

def fill(v, b):
    return json.loads(json.dumps(v, ensure_ascii=False).replace('{base}', json.dumps(b)[1:-1]))

def form(s): return {k: v[0] for k, v in parse_qs(s).items()}

class H(BaseHTTPRequestHandler):
    def send(self, code, body, ctype=JSON):
        if ctype == JSON: body = json.dumps(fill(body, self.base), ensure_ascii=False)
        if isinstance(body, str): body = body.encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype); self.send_header('Content-Length', str(len(body))); self.end_headers()
        self.wfile.write(body)

    def page(self, t, text=''):
        self.send(200, f'<meta charset="utf-8"><title>{t}</title><h1>{t}</h1><p>{text}</p>', 'text/html; charset=utf-8')

    def route(self):
        self.base = 'http://%s/' % self.headers.get('Host', '127.0.0.1')
        u = urlparse(self.path)
        p, q, tok, n = u.path, form(u.query), self.headers.get('token', ''), u.path[6:]
        me = TOKENS.get(tok)
        user = lambda x, t: {'nickname': x['nickname'], 'avatar': '{base}img/avatar.png', 'token': t}
        if self.command == 'POST':
            if p != '/api/login': return self.send(404, {})
            f = form(self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode())
            for x in D['users']:
                if (x['phone'], x['password']) == (f.get('phone'), f.get('password')):
                    t = secrets.token_hex(16)
                    TOKENS[t] = x
                    return self.send(200, user(x, t))
            return self.send(401, {'message': '手机号或密码错误'})
        if p == '/api/home/tabs': return self.send(200, D['tabs'])
        if p == '/api/home/banner':
            b = D['banners'].get(q.get('id', ''))
            return self.send(200, {'status': 1 if b else 0, 'data': b or []})
        if p == '/api/weather': return self.send(200, D['weather'])
        if p == '/api/news': return self.send(200, D['news'].get(q.get('id', ''), []))
        if p == '/api/profile' and me: return self.send(200, user(me, tok))
        if p == '/api/shop' and (me or q.get('visitor') == 'true'):
            url = D['shop']['visitor'] if q.get('visitor') == 'true' else D['shop']['user'] + me['phone']
            return self.send(200, fill(url, self.base), 'text/plain; charset=utf-8')
        if p in ('/api/profile', '/api/shop'): return self.send(401, {'message': '登录已过期'})
        if p.startswith('/img/'):
            f = os.path.join(DIR, 'img', os.path.basename(p))
            if os.path.isfile(f): return self.send(200, open(f, 'rb').read(), 'image/png')
        if p.startswith('/page/') and n in D['pages']: return self.page(D['pages'][n])
        if p.startswith('/news/'):
            for x in sum(D['news'].values(), []):
                if x['id'] == n: return self.page(x['title'], x['content'])
        self.send(404, {})

    do_GET = do_POST = route

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
ThreadingHTTPServer(('127.0.0.1', port), H).serve_forever()
