package util.nwg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import system.SystemProperty;

import util.com.LEDataInputStream;
import util.com.LEDataOutputStream;

/**
 *	装置へ送信を行う全てのデータグラムの親クラス。
 *	各コマンドを実行するためには、本クラスを継承してクラスを作成し、各々の処理を記述する。
 */
public abstract class NwgDatagram extends SystemProperty implements NwgCommand {
	//------------------------------------------------------------------------------------------------
	//通信制御関連のデータ
	//------------------------------------------------------------------------------------------------
	private short mTargetOemCode;									//送信先NWGのOemcode
	/**
	 * Starts at 0 and is pre-incremented, so the first header carries 1. As a short it wraps from
	 * 32767 to -32768.
	 */
	private short mSndSequenceNumber	= 0;						//送信先NWGのセッション番号
	private int mFwVersion;
	protected short mCommand;										//コマンド
	protected boolean mResult			= false;				//実行結果
	protected int mRomSize;											//装置のROMサイズ
	protected InetAddress mSndIpAddress;							//送付先のIPアドレス
	protected short mSndIndividualCode;							//送信先NWGのIndivisualCode
	
	/**
	 *	コマンド送信データのTemplateを生成する。<br>
	 *	コマンドの仕様は各クラスにて設定すること。<br>
	 *	※本クラスにはDATAのみを返信し、ヘッダは各クラス運用時に生成する。
	 *
	 *	@param	nwgRomSize	装置のメモリサイズ
	 *	@return	byte形式のデータ
	 */
	abstract public byte[] getRequest(int nwgRomSize);
	
	/**
	 *	装置から受信したデータグラムを解析する。
	 *
	 *	@param	data	受信したデータグラム
	 *	@param	length	受信したデータ長
	 */
	abstract public boolean analyzeResponse(DatagramPacket data,int length);
	
	/**
	 *	送信先アドレスを取得する。
	 *
	 * @return	InetAddress	IPアドレス
	 */
	public InetAddress getTargetIpAddress(){ return mSndIpAddress; }
	
	/**
	 *	引数に与えられたNwgInfoの情報を各クラスにセットする。
	 */
	public void makeRequest(NwgInfo nwgInfo){
		// This must run before makeHeader, which writes the OEM and individual codes stored here.
		mTargetOemCode		= nwgInfo.getOemCode();
		mSndIndividualCode 	= nwgInfo.getIndividualCode();
		mSndIpAddress 		= nwgInfo.getIpAddress();
		mRomSize 			= nwgInfo.getRomSize();
		mFwVersion			= nwgInfo.getFwVersion();
	}//makeRequest()
	
	/**
	 * 動作が成功したかどうかコマンドの実行結果を返す。
	 * @return	実行結果 (true:正常 false:エラー)
	 */
	public boolean isSuccess(){ return mResult; }
	
	/**
	 * 装置 送信用ヘッダの生成
	 * @param body	送信データ本体
	 * @return	生成されたヘッダ
	 */
	protected byte[] makeHeader(byte[] body){
		ByteArrayOutputStream	baos	= new ByteArrayOutputStream();
		LEDataOutputStream		out		= new LEDataOutputStream(baos);
		
		try{
			// The header is eight little-endian 16-bit fields, 16 bytes, before the body. Only the
			// low 16 bits of body.length are written.
			out.writeShort(++mSndSequenceNumber);		// セッション番号
			out.writeShort(0);							// 送信元ベンダー
			out.writeShort(mCommand);					// コマンド
			out.writeShort(body.length);				// データ長
			out.writeShort(mTargetOemCode);				// OEMコード
			out.writeShort(mSndIndividualCode);			// 製品番号
			out.writeShort(0);							// Windowsサイズ
			out.writeShort(0);							// Data/Operation Type
			
			out.write(body);							// DATA
		}catch(IOException e){}
		
		return (baos.toByteArray());
	}//makeHeader()
	
	/**
	 * 装置 受信データヘッダの検査
	 * @param buffer	装置から受信したヘッダ＋データ
	 * @param error	エラーコード
	 * @return	true:正常 false:エラー
	 */
	protected boolean checkResponseHeader(byte[] buffer, short error){
		try{
			DataInputStream	in = new LEDataInputStream(new ByteArrayInputStream(buffer));
			short	sequence;

			// セッション番号
				sequence = in.readShort();
				// Compared against the last number sent, so a response must be checked before this
				// instance builds its next header.
				if(mSndSequenceNumber != sequence){
					return (false);
				}//if
			// ベンダーコード
				if(0 != in.readShort()){
					return (false);
				}//if
			// コマンド（応答ビットを立て、0x4000ビットを落とした値と比較）
				if(in.readShort() != (short)((mCommand | 0x8000) & 0xBfff)){
					return (false);
				}//if
			// エラーコード
				if(error != in.readShort()){
					return (false);
				}//if
			// OEMコード
				short oemCode = in.readShort();
				if(mTargetOemCode != oemCode){
					return (false);
				}//if
			// 製品番号
				if(mSndIndividualCode != in.readShort()){
					return (false);
				}//if
			// windowsサイズ
				if(0 != in.readShort()){
					return (false);
				}//if
			// Data/Operation Type
				if(0 != in.readShort()){
					return (false);
				}//if
				
				return (true);
		}catch(IOException e){}
			return (false);
	}//checkResponseHeader()
	
}//class NwgDatagram
