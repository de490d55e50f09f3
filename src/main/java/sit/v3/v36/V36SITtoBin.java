/*
 * Serializes a SystemInformationTable into the little-endian binary image used for V36 firmware,
 * and hands any other version to the V35 serializer. toBinary chooses the path. toV36Binary writes
 * every section in a fixed sequence into one LEDataOutputStream over a ByteArrayOutputStream, then
 * builds the result at the length sized for the SIT kind. Most sections reuse the V32, V33 and V35
 * writers. The LAN, SIO, multi-account and PPPoE sections use the V36 writers here, and each of
 * these writes a DMZ host flag as the second short of its record.
 */
package sit.v3.v36;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import sit.v3.LanTable;
import sit.v3.MultiAccountUserTable;
import sit.v3.PppoeTable;
import sit.v3.SioTable;
import sit.v3.SystemInformationTable;
import sit.v3.v32.V32SITtoBin;
import sit.v3.v33.V33SITtoBin;
import sit.v3.v35.V35SITtoBin;

import util.com.LEDataOutputStream;
import util.nwg.NwgException;
import util.nwg.v36.V36NwgUtl;

/**
 * Holds only static methods; toBinary here hides V35SITtoBin.toBinary, so callers reach the V36
 * check only by naming this class.
 */
public class V36SITtoBin extends V35SITtoBin
{
	
	//バイナリ形式変換処理
	public static byte[] toBinary(short nwg_kind, int version, int sit_kind, SystemInformationTable src) throws NwgException
	{
		byte[] result = null;
		
		try{
			// A V36 version gets the layout built below; any other version is passed whole to
			// V35SITtoBin.toBinary.
			if( V36NwgUtl.isV36(version) )
			{
				result = toV36Binary(nwg_kind, version, sit_kind, src);
			}
			else
			{
				result = V35SITtoBin.toBinary(nwg_kind, version, sit_kind, src);
			}
		}
		catch(NwgException e) {
			// An NwgException from either path keeps its own code; only other exceptions are
			// collapsed into nFAILED_MAKE_BINARY below.
			throw e;
		}
		
		catch(Exception e){
			// The cause is dropped and the message is empty, so only the code tells the caller
			// what failed.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, ""); //バイナリ生成失敗
		}
		
		return(result);
	}
	
	
	/**
	 * Sections follow one another in call order into the same buffer, so a field is located only
	 * by its position; adding, dropping or reordering a call shifts every later section.
	 */
	public static byte[] toV36Binary(short nwg_kind, int version, int sit_kind, SystemInformationTable src) throws NwgException
	{
		byte[] result = null;

		try{
			ByteArrayOutputStream sit_stream = new ByteArrayOutputStream();
			// LEDataOutputStream writes multi-byte values low byte first into sit_stream; both
			// objects are handed to adjustmentProcessing at the end.
			LEDataOutputStream outstream = new LEDataOutputStream(sit_stream);

			//共通部
			V32SITtoBin.changeV32SystemCommonTable(src, outstream);
			//ＬＡＮ部
			changeV36LanTable(src, outstream);
			//ＳＩＯ部
			changeV36SioTable(src, outstream);
			//マルチアカウント部
			changeV36MultiAccountUserTable(src, outstream);
			//ＲＡＳサーバ部
			V32SITtoBin.changeV32RasServerUserTable(src, outstream);
			//ＩＰフィルタリング部
			V32SITtoBin.changeV32IpFilteringTable(src, outstream);
			//Ｓｙｓｌｏｇ関連部
			V32SITtoBin.changeV32SyslogTable(src, outstream);
			//ＤＨＣＰサーバ関連部
			V33SITtoBin.changeV33DhcpServerTable(src, outstream);
			//電子メール共有部
			V32SITtoBin.changeV32EmailSharingTable(src, outstream);
			//ＳＮＴＰ部
			V32SITtoBin.changeV32SntpTable(src, outstream);
			//ＤＮＳ部
			V33SITtoBin.changeV33DnsTable(src, outstream);
			//簡単ＤＮＳ部
			V32SITtoBin.changeV32EasyDnsTable(src, outstream);
			//ＲＩＰ(Rsiv2)部
			V32SITtoBin.changeV32RipTable(src, outstream);
			//スケジューリング部
			V32SITtoBin.changeV32SchedulingTable(src, outstream);
			//送信元ルーティング部
			V32SITtoBin.changeV32SourceRoutingTable(src, outstream);
			//セキュリティ部
			V32SITtoBin.changeV32SecurityTable(src, outstream);
			//ＤＨＣＰクライアント部
			V32SITtoBin.changeV32DhcpClientTable(src, outstream);
			//ＰＰＰｏｅ部
			changeV36PppoeTable(src, outstream);

			//サイズ調整
			int length = V32SITtoBin.getSendSitLength(src, sit_kind);
			// The target length depends on the source table and sit_kind, not on how many bytes
			// were written; adjustmentProcessing produces the returned array from the stream using
			// it.
			result = V32SITtoBin.adjustmentProcessing(sit_stream, outstream, length);
		}

		catch(Exception e){
			// Every failure here, an NwgException from a helper included, is reported as
			// nFAILED_MAKE_BINARY.
			throw new NwgException(NwgException.nFAILED_MAKE_BINARY, ""); //バイナリ生成失敗
		}

		return(result);
	}

	
	
	//ＬＡＮテーブル設定処理
	protected static void changeV36LanTable(SystemInformationTable src, LEDataOutputStream output_stream) throws IOException
	{
		// Exactly two LAN records, indices 0 and 1, back to back; each starts with the use and DMZ
		// shorts, then the MAC address table ahead of the IP address and mask.
		for(int ii=0;ii<2;ii++)
		{
			LanTable lan_table = src.getLanTable(ii);

			//使用 / 不使用
			output_stream.writeShortLE(lan_table.mUse);
			//ＤＭＺホスト 使用 / 不使用
			output_stream.writeShortLE(lan_table.mDmzHostUse);
			//ＭＡＣアドレス変換テーブル
			V33SITtoBin.changeV33MacAddressTable(lan_table.mMacAddressTable, output_stream);
			//ＬＡＮ側ＩＰアドレス
			output_stream.writeInetAddressLE(lan_table.mIpAddress);
			//ＬＡＮ側サブネットマスク
			output_stream.writeInetAddressLE(lan_table.mSubnetMask);
			//ＬＡＮスタティックルーティングテーブル
			V32SITtoBin.changeV32LanStaticRoutingTable(lan_table.mLanStaticRoutingTable, output_stream);
			//ＩＰアドレス変換テーブル
			V32SITtoBin.changeV32IpAddressTransTable(lan_table.mIpAddressTransTable, output_stream);
			//ＮＡＴ拡張テーブル
			V32SITtoBin.changeV32NatExtendTable(lan_table.mNatExtendTable, output_stream);
		}
	}



	//ＳＩＯテーブル設定処理
	protected static void changeV36SioTable(SystemInformationTable src, LEDataOutputStream output_stream) throws IOException
	{
		// Two SIO records; the DMZ flag sits right after the alive short, so the modem name starts
		// 4 bytes into each record.
		for(int ii=0;ii<2;ii++)
		{
			// Fixed head: two shorts, a modem name of width 128, line kind and reserved shorts,
			// two ints for the connect modes, and two shorts for the initial-number settings,
			// before the nested tables.
			SioTable sio_table = src.getSioTable(ii);

			//使用 / 不使用
			output_stream.writeShortLE(sio_table.mAlive);
			//ＤＭＺホスト 使用 / 不使用
			output_stream.writeShortLE(sio_table.mDmzHostUse);
			//モデム名
			output_stream.writeString(sio_table.mModemName, 128);
			//回線種別
			output_stream.writeShortLE(sio_table.mLineKind);
			//予約領域
			output_stream.writeShortLE(sio_table.mReserved);
			//リモート接続モード
			output_stream.writeIntLE(sio_table.mSupportConnectMode);
			//接続時の動作
			output_stream.writeIntLE(sio_table.mConnectMode);
			//複数アカウント機能考慮有無
			output_stream.writeShortLE(sio_table.mUseMultiAccountInitialNumber);
			//イニシャル番号
			output_stream.writeShortLE(sio_table.mDefaultDialInNumber);
			//UART 動作変更時間テーブル
			V32SITtoBin.changeV32UartOpenModeTab(sio_table.mUartOpenModeTable, output_stream );
			//スクリプトテーブル
			V32SITtoBin.changeV32ScriptTable(sio_table.mScriptTable, output_stream);
			//RAS サーバ(PPP)
			V32SITtoBin.changeV32RasServerTable(sio_table.mRasServerTable, output_stream);
			//網ダイアルアップ
			V32SITtoBin.changeV32NetworkDialupTable(sio_table.mNetworkDialupTable, output_stream);
			//専用線
			V32SITtoBin.changeV32LeasedLineTable(sio_table.mLeasedLineTable, output_stream);
			//ＰＰＰ
			V32SITtoBin.changeV32PppTable( sio_table.mPppTable,  output_stream);
			//ＳＩＯスタティックルーティングテーブル
			V32SITtoBin.changeV32SioStaticRoutingTable(sio_table.mSioStaticRoutingTable, output_stream);
			//ＮＡＴ拡張テーブル
			V32SITtoBin.changeV32NatExtendTable(sio_table.mNatExtendTable, output_stream);
		}
	}



	//マルチアカウントテーブル設定処理
	protected static void changeV36MultiAccountUserTable(SystemInformationTable src, LEDataOutputStream output_stream) throws IOException
	{
		// Eight records. The SIO port flag and entry number are single bytes, so the fixed head is
		// 2+2+1+1+2+4 = 12 bytes before the nickname of width 32.
		for(int ii=0;ii<8;ii++)
		{
			MultiAccountUserTable multi_account_user_table = src.getMultiAccountUserTable(ii);

			
			//使用 / 不使用
			output_stream.writeShortLE( multi_account_user_table.mUse );
			//ＤＭＺホスト 使用 / 不使用
			output_stream.writeShortLE( multi_account_user_table.mDmzHostUse );
			//接続するＳＩＯポート
			output_stream.writeByte( multi_account_user_table.mSioPortFlag );
			//エントリ番号
			output_stream.writeByte( multi_account_user_table.mEntryNumber );
			//予約領域
			output_stream.writeShortLE( multi_account_user_table.mReserved );
			//接続時の動作
			output_stream.writeIntLE( multi_account_user_table.mConnectMode );
			//ニックネーム
			output_stream.writeString( multi_account_user_table.mNickName, 32 );
			//起動時ユーザー申請
			output_stream.writeString( multi_account_user_table.mUserInit, 128 );
			//アカウントテーブル
			V32SITtoBin.changeV32Account64Table( multi_account_user_table.mAccount, output_stream );
			//発信制御
			for(int pos=0;pos<3;pos++)
			{
				// Always three dial numbers of width 64 each; mDialNumber with fewer than three
				// entries throws here.
				output_stream.writeString( multi_account_user_table.mDialNumber[pos], 64 );
			}
			//ＲＡＳクライアント接続ＩＰアドレステーブル
			V32SITtoBin.changeV32IpAddressTable( multi_account_user_table.mRasClientIpAddressTable, output_stream );
			//コールバックテーブル
			V32SITtoBin.changeV32CallbackTable( multi_account_user_table.mCallbackTable, output_stream );
			//呼び出し回数
			output_stream.writeShortLE( multi_account_user_table.mRingTimes );
			//無通信自動切断用タイマー
			output_stream.writeShortLE( multi_account_user_table.mDisconnectTimerEnable );
			//スクリプト
			V32SITtoBin.changeV32DialupScriptTable(multi_account_user_table.mDialupScriptTable, output_stream);
			//ＩＰアドレス変換テーブル
			V32SITtoBin.changeV32IpAddressTransTable(multi_account_user_table.mIpAddressTransTable, output_stream);
			//ＤＮＳ
			V33SITtoBin.changeV33DnsTable(multi_account_user_table.mDnsTable, output_stream);
		}
	}
	
	
	/**
	 * Fetches the single PPPoE table and writes it through the record overload below.
	 */
	protected static void changeV36PppoeTable(SystemInformationTable src, LEDataOutputStream output_stream) throws IOException
	{
		PppoeTable pppoe_table = src.getPppoeTable();
		
		changeV36PppoeTable(pppoe_table, output_stream);
	}
	
	
	/**
	 * Head is use and DMZ shorts, MSS clamp and Ethernet port as one byte each, then a reserved
	 * short: 8 bytes. The static routes reuse the SIO static routing writer.
	 */
	protected static void changeV36PppoeTable(PppoeTable pppoe_table, LEDataOutputStream output_stream) throws IOException
	{
		//使用 / 不使用
		output_stream.writeShortLE(pppoe_table.mUse);
		//ＤＭＺ使用/不使用
		output_stream.writeShortLE(pppoe_table.mDmzHostUse);
		//MSS Clamp(TCPセグメントサイズ調整)
		output_stream.writeByte(pppoe_table.mMssClampFlag);
		//接続するエサーネットポート
		output_stream.writeByte(pppoe_table.mEthernetPort);
		//予約領域
		output_stream.writeShortLE(pppoe_table.mReserved);
		//アカウントテーブル
		V32SITtoBin.changeV32Account64Table( pppoe_table.mAccount, output_stream );
		//アクセスコンセントレータネームテーブル
		V35SITtoBin.changeV35AccessConcentNameTable( pppoe_table.mAccessConcentNameTable, output_stream );
		//ＭＴＵ
		output_stream.writeShortLE( pppoe_table.mMtu );
		//ＳｅｒｖｉｃｅＮａｍｅ設定テーブル
		V33SITtoBin.changeV33ServiceNameTable( pppoe_table.mServiceNameTable, output_stream );
		//ＩＰアドレステーブル
		V32SITtoBin.changeV32IpAddressTable( pppoe_table.mIpAddressTable, output_stream );
		//スタティックルーティングテーブル
		V32SITtoBin.changeV32SioStaticRoutingTable( pppoe_table.mStaticRoutingTable, output_stream );
	}


}
