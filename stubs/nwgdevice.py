#!/usr/bin/env python3
"""Stand-in NWG device for running and testing this program without the hardware.

A plain stand-in of a V3 NWG device: a TFTP server on UDP port 69 at one loopback address that
answers the command files of util.nwg.v30.V30Nwg / V36Nwg (search, getstatus, config, settime,
clearstatus, reboot, connect, disconnect, changeaccount, reschedule, dmzhost, wanportinfo,
ipconfig). It is not the device: it keeps a small state (two serial ports with accounts, DMZ per
port, WAN port 1, clock mode, the last config image) and computes every answer from it.
V2 devices and their datagram protocol are not simulated. Run as root (port 69):

    python3 stubs/nwgdevice.py --address 127.0.0.2 [--oem 39] [--fw 4.004] [--rom 16] ...

It prints "ready" on stdout once it listens. Point the program's broadcast search at it with
-Dnwg.broadcast=<address>.

Choices made here where the client code leaves the device side open:
- File name "<cmd>/<id>/<digest>/": the digest is not checked (the client cannot make one while
  its key tables are blank). --protect answers error 7 (with the 18-character OEM/FW/key-code
  text, key code 0) to every request whose id is empty, and serves requests that carry an id.
  --password answers the same error 7 to every request that carries an id (the device has a
  password the client cannot answer: its digest rests on the blank CID table).
- Error 0 texts are "<cmd>/<id or ->/<text>" (three '/'-fields, the client reads the third).
  Unknown or unsupported commands (changefw, writeimage*, dmzhost before 3.6, wanportinfo and
  ipconfig before 3.3) get error 4. A config image whose CRC-16 residue is not 0xF0B8 gets
  error 0 "illegal data".
- Search reply: the 68 bytes of V30Nwg.analyzeSearch; from firmware 3.2 on it is followed by
  u16 count and that many 6-byte port MACs (LAN = --mac, WAN = --mac + 1). The SIT checksum
  field is the CRC-16 residue of the kept image, the FW checksum field the residue 0xF0B8.
  Running mode 1 (firmware); the boot loader version field repeats the firmware version.
- getstatus steps the connection state once per read: connect/reschedule 0x01 -> 0x02 -> 0x08,
  disconnect 0x08 -> 0x04 -> 0x01. Port 1 (index 0) is a dial-up line with two accounts, port 2
  is a LAN-type line (connect mode 8). Counters grow by one packet of 1500 bytes per read while
  a port is connected. timeSetMode: 0 not set, 1 set by settime, 2 by NTP (--ntp). A connect with
  a code (V3.1+: u16 port+1, u16 account + 4*port) selects the account as changeaccount does.
- DMZ (from 3.6): use flags LAN 1, WAN 1, SIO1 1, SIO2 1, MULT1-8 -1, PPPoE 0. Read records
  (S01, S02, LAN, WAN, S03): result 0 + host + time left in 1/10 s (the unit of
  DmzHostInfoAccessor and RemainTimeLabel; -1 unlimited) when on, 3 when off, 4 when unused,
  5 when unsupported. Write: op 1 with a host switches on ("already enable" when on), op 1 with
  host 0.0.0.0 restarts the time of a port that is on ("state is disable" when off), op 2
  switches off ("already disable"); "unused setting" / "illegal unit" by use flag.
- WAN port 1 (from 3.3, any model): DHCP client, leased; ipconfig 1 releases (leaseState 2,
  addresses 0; "already released" when released), 2 renews (leaseState 1, address back).
  --wan-static makes it a fixed-address port (clientMode 0).
- reboot (1 or 2) restarts the firmware state (lines down, DMZ off, clock unset); the stand-in
  has no boot loader, so 2 (to boot loader) acts as 1. The kept config image survives.
- The seed config image is 0xFF padding with the inverted CRC-16 in its last two bytes (low
  byte first): 65536 bytes for a SNAP model (OEM/ROM as V32SystemProperty.isSnap), else 32768.
"""
import argparse
import socket
import struct
import sys
import threading
import time

BLOCK = 512
OP_RRQ, OP_WRQ, OP_DATA, OP_ACK, OP_ERROR = 1, 2, 3, 4, 5
SNAP_OEMS = (-6, 33, 35, 37, 38, 39, 40, 41, 42, 43, 44)
DMZ_PORTS = ("S01", "S02", "LAN", "WAN", "S03")
DMZ_USE_ORDER = ("LAN", "WAN", "SIO1", "SIO2") + tuple("MULT%d" % i for i in range(1, 9)) + ("PPPOE",)
DMZ_USE_KEY = {"S01": "SIO1", "S02": "SIO2", "LAN": "LAN", "WAN": "WAN", "S03": "PPPOE"}


def crc_table():
    table = []
    for n in range(256):
        c = n
        for _ in range(8):
            c = (c >> 1) ^ 0x8408 if c & 1 else c >> 1
        table.append(c)
    return table


CRC_TABLE = crc_table()


def crc16(data):
    """PPP FCS-16 as util.com.Crc16 (init 0xFFFF, reflected 0x8408, no final XOR)."""
    crc = 0xFFFF
    for b in data:
        crc = (crc >> 8) ^ CRC_TABLE[(crc ^ b) & 0xFF]
    return crc


def ip_int(text):
    """InetAddressEx.toInteger: first octet in the top byte."""
    return struct.unpack(">I", socket.inet_aton(text))[0]


def fw_code(text):
    """V30NwgUtl.changeVersion for V3: hex fields, major<<20 | minor<<8 | subminor."""
    parts = [int(p, 16) for p in text.split(".")] + [0]
    return (parts[0] << 20) | (parts[1] << 8) | parts[2]


class DeviceError(Exception):
    def __init__(self, code, text):
        Exception.__init__(self, text)
        self.code, self.text = code, text


class Device:
    """The device state and the answer of every command."""

    def __init__(self, a):
        self.lock = threading.Lock()
        self.a = a
        self.fw = fw_code(a.fw)
        self.major = (self.fw >> 16) & 0xFFFF
        self.mac = bytes(int(x, 16) for x in a.mac.split(":"))
        snap = a.oem in SNAP_OEMS or (a.oem == -1 and a.rom in (8, 16))
        image = bytearray(b"\xff" * (65536 if snap else 32768))
        crc = crc16(image[:-2]) ^ 0xFFFF
        image[-2:] = struct.pack("<H", crc)
        self.config = bytes(image)
        self.dmz_use = dict((k, -1) for k in DMZ_USE_ORDER)
        self.dmz_use.update(LAN=1, WAN=1, SIO1=1, SIO2=1, PPPOE=0)
        self.filters = [0] * 64
        self.wan = {"client": 0 if a.wan_static else 1}
        self.restart()

    def restart(self):
        self.boot = time.time()
        self.time_mode = 2 if self.a.ntp else 0
        self.ports = []
        for i in range(2):
            self.ports.append({
                "cond": 0x01, "pending": [], "sched": 1 if (i == 0 and self.a.schedule) else 0,
                "mode": 0x01 if i == 0 else 0x08, "account": 0,
                "use": [1, 1, 0, 0] if i == 0 else [1, 0, 0, 0],
                "names": ["PROVIDER-A", "PROVIDER-B", "", ""] if i == 0 else ["LAN-LINE", "", "", ""],
                "since": 0, "counters": [0] * 5})
        self.dmz = dict((p, None) for p in DMZ_PORTS)  # None or (host int, 1/10 s or -1, start)
        self.lease(True)

    def lease(self, on):
        """WAN port 1: its address (leased, or fixed with --wan-static), or released."""
        dhcp, base = self.wan["client"] == 1, ip_int("192.0.2.1")
        if on:
            self.wan.update(state=1 if dhcp else 0, ip=base + 9, mask=ip_int("255.255.255.0"), gw=base,
                            dhcp=base if dhcp else 0, dns1=base, dns2=0, lease=86400 if dhcp else 0)
        else:
            self.wan.update(state=2, ip=0, mask=0, gw=0, dhcp=0, dns1=0, dns2=0, lease=0)

    # ---- requests ----
    def rrq(self, cmd):
        with self.lock:
            if cmd == "search":
                return self.search()
            if cmd == "getstatus":
                return self.status()
            if cmd == "config":
                return b"\0\0" + self.config
            if cmd == "dmzhost" and self.major >= 0x36:
                return self.dmz_records()
            if cmd == "wanportinfo" and self.major >= 0x33:
                return self.wan_records()
        raise DeviceError(4, "Illegal TFTP operation")

    def wrq(self, cmd, user, data):
        with self.lock:
            body = data[2:]
            n = min(len(body) // 2, 2)
            words = struct.unpack("<%dH" % n, body[:2 * n])
            fail = lambda text: DeviceError(0, "%s/%s/%s" % (cmd, user or "-", text))
            if cmd == "config":
                if len(body) < 2 or crc16(body) != 0xF0B8:
                    raise fail("illegal data")
                self.config = bytes(body)
            elif cmd == "reboot":
                self.restart()
            elif cmd == "settime":
                if self.a.ntp:
                    raise fail("already setting time information")
                self.time_mode = 1
            elif cmd == "clearstatus":
                for i in range(2):
                    if words[0] & (1 << i):
                        self.ports[i]["counters"] = [0] * 5
                if words[0] & 4:
                    self.filters = [0] * 64
            elif cmd in ("connect", "disconnect", "reschedule", "changeaccount"):
                port = (words[0] >> 2) if cmd == "changeaccount" else words[0] - 1
                if not 0 <= port < 2:
                    raise fail("illegal unit")
                p = self.ports[port]
                if cmd == "changeaccount" or len(words) > 1:  # V3.1+ connect: u16 port+1, u16 account + 4*port
                    if p["use"][words[-1] & 3] != 1:
                        raise fail("unused setting")
                    p["account"] = words[-1] & 3
                if cmd == "disconnect":
                    if p["cond"] in (0x08, 0x10):
                        p["cond"], p["pending"] = 0x04, [0x01]
                elif cmd != "changeaccount" and p["cond"] == 0x01 and (cmd == "connect" or p["sched"] & 1):
                    p["cond"], p["pending"], p["sched"] = 0x02, [0x08], p["sched"] & ~1
            elif cmd == "dmzhost" and self.major >= 0x36:
                self.dmz_write(words[0], body[2:6].split(b"\0")[0].decode("latin-1"),
                               struct.unpack("<Ii", body[6:14]), fail)
            elif cmd == "ipconfig" and self.major >= 0x33:
                if words[1] != 1:
                    raise fail("illegal unit")
                if self.wan["client"] != 1:
                    raise fail("not dhcp client")
                if words[0] == 1:
                    if self.wan["state"] == 2:
                        raise fail("already released")
                    self.lease(False)
                elif words[0] == 2:
                    self.lease(True)
                else:
                    raise fail("illegal command")
            else:
                raise DeviceError(4, "Illegal TFTP operation")

    def check(self, user):
        """Protect: error 7 with OEM (4 hex), firmware (8 hex) and key code (4 hex, 0)."""
        if (self.a.protect and not user) or (self.a.password and user):
            raise DeviceError(7, "%04X/%08X/%04X" % (self.a.oem & 0xFFFF, self.fw, 0))

    # ---- replies ----
    def search(self):
        out = struct.pack("<HhII", 0, self.a.oem, self.fw, ip_int(self.a.address))
        out += struct.pack("<I", ip_int("255.0.0.0"))
        out += self.a.nickname.encode("shift_jis")[:32].ljust(32, b"\0")
        out += self.mac + struct.pack("<HIHHHH", 0, self.fw, self.a.rom, 1, crc16(self.config), 0xF0B8)
        if self.major >= 0x32:
            out += struct.pack("<H", 2) + self.mac + self.wan_mac()
        return out

    def wan_mac(self):
        return (int.from_bytes(self.mac, "big") + 1 & 0xFFFFFFFFFFFF).to_bytes(6, "big")

    def status(self):
        now = time.time()
        out = struct.pack("<HIIHI", 0, self.fw, ip_int(self.a.address), self.time_mode, int(now - self.boot) // 60)
        for i, p in enumerate(self.ports):
            on = p["cond"] in (0x08, 0x10)
            if on:
                p["counters"] = [p["counters"][0] + 1500, p["counters"][1] + 1500,
                                 p["counters"][2] + 1, p["counters"][3] + 1, p["counters"][4]]
                self.filters[0] += 1
            out += struct.pack("<hHHIHH4H", 1, p["cond"], p["sched"], p["mode"], 0, p["account"], *p["use"])
            for name in p["names"]:
                out += name.encode("shift_jis").ljust(32, b"\0")
            text = b"CONNECT 64000" if on and p["mode"] != 0x08 else b""
            out += struct.pack("<IIHH", p["mode"] if on else 0, int(now - p["since"]) if on else 0,
                               0x80 if on else 0, 9)
            out += text.ljust(128, b"\0")
            out += struct.pack("<I", ip_int("198.51.100.%d" % (10 + i)) if on else 0) + b"\0" * 32
            out += struct.pack("<5I", *p["counters"])
            if p["pending"]:
                p["cond"] = p["pending"].pop(0)
                if p["cond"] == 0x08:
                    p["since"] = now
        out += struct.pack("<64I", *self.filters)
        if self.major >= 0x36:
            out += struct.pack("<13h", *[self.dmz_use[k] for k in DMZ_USE_ORDER])
        return out

    def dmz_left(self, port):
        """(host, time left in 1/10 s or -1 unlimited) of a port whose DMZ is on, else None."""
        entry = self.dmz[port]
        tenths = (time.time() - entry[2]) * 10 if entry else 0
        if entry and entry[1] != -1 and tenths >= entry[1]:
            self.dmz[port] = entry = None
        if not entry:
            return None
        return entry[0], -1 if entry[1] == -1 else int(entry[1] - tenths)

    def dmz_records(self):
        out = struct.pack("<H", 0)
        for port in DMZ_PORTS:
            use, left = self.dmz_use[DMZ_USE_KEY[port]], self.dmz_left(port)
            if use == 1 and left:
                out += struct.pack("<HIi", 0, left[0], left[1])
            else:
                out += struct.pack("<HIi", {1: 3, 0: 4}.get(use, 5), 0, 0)
        return out

    def dmz_write(self, op, port, args, fail):
        host, tenths = args
        use = self.dmz_use.get(DMZ_USE_KEY.get(port), -1)
        if use == -1:
            raise fail("illegal unit")
        if use == 0:
            raise fail("unused setting")
        left = self.dmz_left(port)
        if op == 1 and host:
            if left:
                raise fail("already enable")
            self.dmz[port] = (host, tenths, time.time())
        elif op == 1:
            if not left:
                raise fail("state is disable")
            self.dmz[port] = (left[0], tenths, time.time())
        elif op == 2:
            if not left:
                raise fail("already disable")
            self.dmz[port] = None
        else:
            raise fail("illegal command")

    def wan_records(self):
        w = self.wan
        out = struct.pack("<HH", 0, 1)
        out += struct.pack("<4H6II", 1, w["client"], w["state"], 0, w["ip"], w["mask"], w["gw"], w["dhcp"],
                           w["dns1"], w["dns2"], w["lease"])
        return out + self.wan_mac() + b"\0\0"


class Server:
    """TFTP (RFC 1350) on <address>:69; each transfer runs on its own socket (new TID)."""

    def __init__(self, device, address):
        self.device, self.address = device, address
        self.sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        self.sock.bind((address, 69))

    def serve(self):
        while True:
            packet, peer = self.sock.recvfrom(1024)
            threading.Thread(target=self.transfer, args=(packet, peer), daemon=True).start()

    def transfer(self, packet, peer):
        s = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        s.bind((self.address, 0))
        s.settimeout(1.0)
        try:
            op = struct.unpack(">H", packet[:2])[0]
            fields = packet[2:].split(b"\0")
            parts = fields[0].decode("latin-1").split("/") + ["", ""]
            cmd, user = parts[0], parts[1]
            with self.device.lock:
                self.device.check(user)
            if op == OP_RRQ:
                self.send_file(s, peer, self.device.rrq(cmd))
            elif op == OP_WRQ:
                self.receive_file(s, peer, cmd, user)
        except DeviceError as e:
            s.sendto(struct.pack(">HH", OP_ERROR, e.code) + e.text.encode("latin-1") + b"\0", peer)
        except (struct.error, IndexError, ValueError, UnicodeError):
            s.sendto(struct.pack(">HH", OP_ERROR, 4) + b"Illegal TFTP operation\0", peer)
        except socket.timeout:
            pass
        finally:
            s.close()

    def send_file(self, s, peer, data):
        block = 1
        while True:
            chunk = data[(block - 1) * BLOCK:block * BLOCK]
            self.exchange(s, peer, struct.pack(">HH", OP_DATA, block & 0xFFFF) + chunk, OP_ACK, block)
            if len(chunk) < BLOCK:
                return
            block += 1

    def receive_file(self, s, peer, cmd, user):
        data, block = b"", 0
        while True:
            reply = self.exchange(s, peer, struct.pack(">HH", OP_ACK, block & 0xFFFF), OP_DATA, block + 1)
            block += 1
            data += reply[4:]
            if len(reply) - 4 < BLOCK:
                break
        self.device.wrq(cmd, user, data)
        s.sendto(struct.pack(">HH", OP_ACK, block & 0xFFFF), peer)

    def exchange(self, s, peer, out, want_op, want_block):
        """Sends out until a packet want_op/want_block comes from peer; resends on timeout."""
        for _ in range(6):
            s.sendto(out, peer)
            deadline = time.time() + 1.0
            while time.time() < deadline:
                try:
                    reply, source = s.recvfrom(4 + BLOCK + 4)
                except socket.timeout:
                    break
                if source == peer and len(reply) >= 4 and struct.unpack(">HH", reply[:4]) == (want_op, want_block & 0xFFFF):
                    return reply
        raise socket.timeout()


def main():
    p = argparse.ArgumentParser(description="Stand-in V3 NWG device (TFTP on UDP 69).")
    p.add_argument("--address", default="127.0.0.2", help="loopback address to listen on")
    p.add_argument("--oem", type=int, default=39, help="OEM code (the program supports 39 and 42)")
    p.add_argument("--fw", default="4.004", help="firmware version, e.g. 3.600 or 4.004")
    p.add_argument("--rom", type=int, default=16, help="ROM size: 1, 2, 8 or 16")
    p.add_argument("--nickname", default="NWG-STANDIN")
    p.add_argument("--mac", default="02:00:00:00:00:01")
    p.add_argument("--protect", action="store_true", help="answer error 7 to requests without an id")
    p.add_argument("--password", action="store_true", help="answer error 7 to requests with an id")
    p.add_argument("--ntp", action="store_true", help="clock set by NTP: settime is refused")
    p.add_argument("--schedule", action="store_true", help="port 1 waits for a reschedule")
    p.add_argument("--wan-static", action="store_true", help="WAN port 1 has a fixed address")
    args = p.parse_args()
    device = Device(args)
    server = Server(device, args.address)
    print("ready", flush=True)
    try:
        server.serve()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
