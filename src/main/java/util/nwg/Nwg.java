/*
 * Talks to V2 units over UDP by broadcasting a search, then sending one request per unit and
 * waiting for the reply. search collects every matching broadcast reply until a receive times out,
 * then asks each unit for its version through exchange and keeps only the units that answer.
 * exchange is shared by every command: it sends the datagram's header-wrapped request to
 * V2_UDP_PORT and resends on silence or a mismatched header, up to V2_RETRY_COUNT times. It hands
 * the first accepted reply to the datagram's analyzeResponse. Each NwgDatagram subclass supplies
 * the payload and keeps its own result, which callers read after the call returns.
 */
package util.nwg;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import system.SystemProperty;

/**
 *	V2装置（及びV3装置のブートローダ）とのデータグラム通信を行うクラス。
 *	<p>
 *	各コマンドはNwgDatagramの子クラスが組み立て、本クラスがV2_UDP_PORTへ送信して応答を待つ。
 *	応答が無い場合はV2_TIMEOUT毎にV2_RETRY_COUNT回まで送り直す。
 *	ブロードキャスト先はシステムプロパティ"nwg.broadcast"（既定値 255.255.255.255）。
 */
public class Nwg extends SystemProperty implements NwgCommand {

	/**
	 *	ブロードキャストでV2装置を検索し、応答した各装置のバージョンを取得する。
	 *	バージョンを取得できなかった装置は除く。
	 *
	 *	@return	見つかった装置（無い場合null）
	 */
	public NwgInfo[] search(){
		Vector			v		= new Vector();
		DatagramSocket	socket	= null;

		try{
			// Port 0 takes any free local port, and binding to the configured source address makes
			// the broadcast and the replies use that interface.
			socket = new DatagramSocket(0, getSourceIp());
			socket.setBroadcast(true);
			// Once a receive has waited V2_TIMEOUT ms with no packet, it throws
			// InterruptedIOException, which is the only normal way out of the loop below.
			socket.setSoTimeout(V2_TIMEOUT);

			// 検索要求（送信先が決まらないのでOEMコード、製品番号は0）
			NwgDatagramInquiry	datagram	= new NwgDatagramInquiry(V2_COMMAND_SEARCH);
			byte[]				request		= datagram.makeHeader(datagram.getRequest(0));
			InetAddress			broadcast	= InetAddress.getByName(System.getProperty("nwg.broadcast", "255.255.255.255"));
			socket.send(new DatagramPacket(request, request.length, broadcast, V2_UDP_PORT));

			// 応答が途切れるまで受信する
			while(true){
				// A fresh buffer is allocated for every receive, so each packet handed to NwgInfo
				// has its own bytes.
				DatagramPacket	packet	= new DatagramPacket(new byte[V2_RECEIVE_BUFFER_SIZE], V2_RECEIVE_BUFFER_SIZE);
				try{
					socket.receive(packet);
				}catch(InterruptedIOException e){
					break;
				}
				// 応答コマンド、エラーコードを確認（IPアドレス、サブネットマスクまで必要）
				byte[]	data	= packet.getData();
				// A reply is accepted only when all three checks pass. It must be at least 24
				// bytes long. Bytes 4–5 read big-endian must equal the search command with 0x8000
				// set and 0x4000 cleared: 0x0160 | 0x8000 = 0x8160, and & 0xBFFF keeps 0x8160.
				// Bytes 6–7, the error code, must both be zero.
				if(		(24 <= packet.getLength())
					&&	((short)(((data[4] & 0xff) << 8) | (data[5] & 0xff)) == (short)((V2_COMMAND_SEARCH | 0x8000) & 0xBfff))
					&&	(0 == data[6]) && (0 == data[7]) ){
					// Replies are not de-duplicated, so a unit that answers twice is queried and
					// listed twice.
					v.addElement(new NwgInfo(packet));
				}//if
			}//while
		}catch(IOException e){
			// An IOException here ends only the collection phase; replies already gathered still
			// go through the version step below.
			println(LOG_DEBUG, "V2 search error!");
		}finally{
			if(null != socket){
				socket.close();
			}//if
		}

		// バージョン取得
		Vector	found	= new Vector();
		// A unit whose version request times out or fails throws NwgException, is logged, and is
		// left out of the result.
		for(int i = 0; i < v.size(); i++){
			NwgInfo				info		= (NwgInfo)v.elementAt(i);
			NwgDatagramInquiry	datagram	= new NwgDatagramInquiry(V2_COMMAND_VERSION);
			datagram.makeRequest(info);
			try{
				if(true == exchange(datagram)){
					info.setFwVersion(datagram.getResponse());
					found.addElement(info);
				}//if
			}catch(NwgException e){
				println(LOG_DEBUG, "V2 version error!");
			}
		}//for
		// With no answering unit the result is null, not an empty array.
		if(0 == found.size()){
			return (null);
		}//if
		NwgInfo[]	infos	= new NwgInfo[found.size()];
		found.copyInto(infos);
		return (infos);
	}//search()

	/**
	 *	設定データを取得する。結果はdatagram.getData()で得る。
	 */
	public void getConfigData(NwgDatagramReadConfig datagram) throws NwgException {
		exchange(datagram);
	}//getConfigData()

	/**
	 *	再起動を要求する。結果はdatagram.isSuccess()で得る。
	 */
	public void reboot(NwgDatagramReboot datagram) throws NwgException {
		exchange(datagram);
	}//reboot()

	/**
	 *	バージョンアップデータを全ブロック送る。結果はdatagram.isSuccess()で得る。
	 */
	public void revisionup(NwgDatagramRevisionUp datagram) throws NwgException {
		// Each accepted reply moves NwgDatagramRevisionUp on by one block, so a 2500-byte image
		// takes three passes, at offsets 0, 1024 and 2048. A timeout ends the transfer by
		// propagating NwgException.
		while(false == datagram.isSuccess()){
			if(false == exchange(datagram)){
				return;
			}//if
		}//while
	}//revisionup()

	/**
	 *	datagramの要求を送信し、正常な応答をdatagramに解析させる。
	 *
	 *	@return	analyzeResponseの結果
	 *	@throws	NwgException	応答が無い場合（nTIMEOUT）、通信できない場合（nUNKOWN_ERROR）
	 */
	private boolean exchange(NwgDatagram datagram) throws NwgException {
		DatagramSocket	socket	= null;
		try{
			socket = new DatagramSocket(0, getSourceIp());
			socket.setSoTimeout(V2_TIMEOUT);
			// With 3 sends of 3000 ms each, a silent unit costs about 9 seconds before nTIMEOUT is
			// thrown.
			for(int i = 0; i < V2_RETRY_COUNT; i++){
				// The request is rebuilt on every attempt but analyzeResponse has not run yet, so
				// a retry resends the same block.
				byte[]	request	= datagram.makeHeader(datagram.getRequest(datagram.mRomSize));
				socket.send(new DatagramPacket(request, request.length, datagram.getTargetIpAddress(), V2_UDP_PORT));

				DatagramPacket	packet	= new DatagramPacket(new byte[V2_RECEIVE_BUFFER_SIZE], V2_RECEIVE_BUFFER_SIZE);
				try{
					socket.receive(packet);
				}catch(InterruptedIOException e){
					continue;
				}
				// 別の応答やエラー応答は無応答として送り直す
				if(true == datagram.checkResponseHeader(packet.getData(), (short)0)){
					return (datagram.analyzeResponse(packet, packet.getLength()));
				}//if
			}//for
		}catch(IOException e){
			throw new NwgException(this, NwgException.nUNKOWN_ERROR, "");
		}finally{
			if(null != socket){
				socket.close();
			}//if
		}
		// Reached only after every attempt timed out or was rejected by checkResponseHeader.
		throw new NwgException(this, NwgException.nTIMEOUT, "");
	}//exchange()

	/**
	 *	送信データの無い問い合わせ（検索、バージョン取得）のデータグラム。
	 */
	private static class NwgDatagramInquiry extends NwgDatagram {
		/**
		 * Holds the raw reply so that search can pass it to NwgInfo.setFwVersion.
		 */
		private DatagramPacket mResponse;						//受信した応答

		NwgDatagramInquiry(short command){
			mCommand = command;
		}

		public byte[] getRequest(int nwgRomSize){
			return (new byte[0]);
		}

		/**
		 * Any reply that passed the header check counts as success, since inquiries carry no
		 * payload to validate.
		 */
		public boolean analyzeResponse(DatagramPacket data,int length){
			mResponse	= data;
			mResult		= true;
			return (true);
		}

		DatagramPacket getResponse(){ return mResponse; }
	}//class NwgDatagramInquiry

}//class Nwg
