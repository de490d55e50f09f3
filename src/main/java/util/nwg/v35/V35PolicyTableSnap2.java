/*
 * Supplies the SNAP2 default modem tables for firmware 3.5 by overriding PolicyTableOrg's count
 * and fill methods. Both methods ask the manager mNm whether the unit runs release firmware 3.5,
 * and only then apply their own case; otherwise the parent decides. Results live in the inherited
 * fields iDefaultInfCount and mModemData, which the methods return. The count branch keys on OEM
 * code 38, while the fill branch keys on isSnap2.
 */
package util.nwg.v35;

import system.NwgModemData;

import util.nwg.NwgManager;
import util.nwg.PolicyTableOrg;

/**
 * <pre>[機能]	Fw-3.5 のSNAP2 のPolicyTableを定義する。</pre>
 */
public class V35PolicyTableSnap2 extends PolicyTableOrg
{

	/**
	 * コンストラクタ。
	 * @param nm NWGマネージャ。
	 */
	public V35PolicyTableSnap2(NwgManager nm)
	{
		super(nm);
		return;
	}

	/**
	 * デフォルト値のモデムテーブルの数（あらかじめ決まっている値）を返す。
	 * @param blUpPort WANポート/LANポートのどちらからアクセスするかを指定する。
	 * @return デフォルト値の数。
	 */
	public int getDefaultInfCount(boolean blUpPort)
	{
		// Manager errors are printed and swallowed, so after a failure the caller gets whatever
		// iDefaultInfCount already held.
		try
		{
			if (true == mNm.isV35( true ))
			{
				// OEM code 38 gets a fixed count of 10, the same number of entries that
				// setDefaultInf builds for SNAP2.
				if (38 == mNm.getOemCode())
				{
					iDefaultInfCount = 10;
				}
				else
				{	
					iDefaultInfCount = super.getDefaultInfCount( blUpPort );
				}
			}
			else
            {
				iDefaultInfCount = super.getDefaultInfCount( blUpPort );
            }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return iDefaultInfCount;
	}

	/**
	 * デフォルト値のモデムテーブルを設定します。
	 * あらかじめ決まているデフォルト情報を設定します。
	 * @param blUpPort WANポート/LANポートのどちらからアクセスするかを指定する。
	 * @return 設定したモデムデータ。
	 */
	public NwgModemData setDefaultInf(boolean blUpPort)
	{
		// As with the count, an exception is printed and the method returns mModemData as it
		// stands, which may be a partly filled new table or the earlier one.
		try
		{
			// 35版本
			if (true == mNm.isV35( true ))
			{
				// SNAP2
				if (true == mNm.isSnap2())
				{
					// The char 10 sets the table size, and the blocks below fill indices 0 to 9,
					// so adding an entry needs both a larger value here and a new block.
					final char TAB_NUM = 10;

					// A fresh table replaces any earlier mModemData, so these defaults do not mix
					// with entries from before.
					mModemData = new NwgModemData(TAB_NUM);

					// Every entry leaves each command empty except the terminator, which is a
					// carriage return.
					mModemData.setInitCommand( (short) 0, "" );
					mModemData.setSettingCommand( (short) 0, "" );
					mModemData.setModemNameCommand( (short) 0, "" );
					mModemData.setAnswerCommand( (short) 0, "" );
					mModemData.setHangupCommand( (short) 0, "" );
					mModemData.setPrefixDialCommand( (short) 0, "" );
					mModemData.setTerminatorCommand( (short) 0, "\r" );
					mModemData.setTone( (short) 0, "" );
					mModemData.setPulse( (short) 0, "" );

					mModemData.setInitCommand( (short) 1, "" );
					mModemData.setSettingCommand( (short) 1, "" );
					mModemData.setModemNameCommand( (short) 1, "" );
					mModemData.setAnswerCommand( (short) 1, "" );
					mModemData.setHangupCommand( (short) 1, "" );
					mModemData.setPrefixDialCommand( (short) 1, "" );
					mModemData.setTerminatorCommand( (short) 1, "\r" );
					mModemData.setTone( (short) 1, "" );
					mModemData.setPulse( (short) 1, "" );

					mModemData.setInitCommand( (short) 2, "" );
					mModemData.setSettingCommand( (short) 2, "" );
					mModemData.setModemNameCommand( (short) 2, "" );
					mModemData.setAnswerCommand( (short) 2, "" );
					mModemData.setHangupCommand( (short) 2, "" );
					mModemData.setPrefixDialCommand( (short) 2, "" );
					mModemData.setTerminatorCommand( (short) 2, "\r" );
					mModemData.setTone( (short) 2, "" );
					mModemData.setPulse( (short) 2, "" );

					mModemData.setInitCommand( (short) 3, "" );
					mModemData.setSettingCommand( (short) 3, "" );
					mModemData.setModemNameCommand( (short) 3, "" );
					mModemData.setAnswerCommand( (short) 3, "" );
					mModemData.setHangupCommand( (short) 3, "" );
					mModemData.setPrefixDialCommand( (short) 3, "" );
					mModemData.setTerminatorCommand( (short) 3, "\r" );
					mModemData.setTone( (short) 3, "" );
					mModemData.setPulse( (short) 3, "" );

					mModemData.setInitCommand( (short) 4, "" );
					mModemData.setSettingCommand( (short) 4, "" );
					mModemData.setModemNameCommand( (short) 4, "" );
					mModemData.setAnswerCommand( (short) 4, "" );
					mModemData.setHangupCommand( (short) 4, "" );
					mModemData.setPrefixDialCommand( (short) 4, "" );
					mModemData.setTerminatorCommand( (short) 4, "\r" );
					mModemData.setTone( (short) 4, "" );
					mModemData.setPulse( (short) 4, "" );

					mModemData.setInitCommand( (short) 5, "" );
					mModemData.setSettingCommand( (short) 5, "" );
					mModemData.setModemNameCommand( (short) 5, "" );
					mModemData.setAnswerCommand( (short) 5, "" );
					mModemData.setHangupCommand( (short) 5, "" );
					mModemData.setPrefixDialCommand( (short) 5, "" );
					mModemData.setTerminatorCommand( (short) 5, "\r" );
					mModemData.setTone( (short) 5, "" );
					mModemData.setPulse( (short) 5, "" );

					mModemData.setInitCommand( (short) 6, "" );
					mModemData.setSettingCommand( (short) 6, "" );
					mModemData.setModemNameCommand( (short) 6, "" );
					mModemData.setAnswerCommand( (short) 6, "" );
					mModemData.setHangupCommand( (short) 6, "" );
					mModemData.setPrefixDialCommand( (short) 6, "" );
					mModemData.setTerminatorCommand( (short) 6, "\r" );
					mModemData.setTone( (short) 6, "" );
					mModemData.setPulse( (short) 6, "" );


					mModemData.setInitCommand( (short) 7, "" );
					mModemData.setSettingCommand( (short) 7, "" );
					mModemData.setModemNameCommand( (short) 7, "" );
					mModemData.setAnswerCommand( (short) 7, "" );
					mModemData.setHangupCommand( (short) 7, "" );
					mModemData.setPrefixDialCommand( (short) 7, "" );
					mModemData.setTerminatorCommand( (short) 7, "\r" );
					mModemData.setTone( (short) 7, "" );
					mModemData.setPulse( (short) 7, "" );

					mModemData.setInitCommand( (short) 8, "" );
					mModemData.setSettingCommand( (short) 8, "" );
					mModemData.setModemNameCommand( (short) 8, "" );
					mModemData.setAnswerCommand( (short) 8, "" );
					mModemData.setHangupCommand( (short) 8, "" );
					mModemData.setPrefixDialCommand( (short) 8, "" );
					mModemData.setTerminatorCommand( (short) 8, "\r" );
					mModemData.setTone( (short) 8, "" );
					mModemData.setPulse( (short) 8, "" );

					mModemData.setInitCommand( (short) 9, "" );
					mModemData.setSettingCommand( (short) 9, "" );
					mModemData.setModemNameCommand( (short) 9, "" );
					mModemData.setAnswerCommand( (short) 9, "" );
					mModemData.setHangupCommand( (short) 9, "" );
					mModemData.setPrefixDialCommand( (short) 9, "" );
					mModemData.setTerminatorCommand( (short) 9, "\r" );
					mModemData.setTone( (short) 9, "" );
					mModemData.setPulse( (short) 9, "" );

				}
				else
				{	
					// The parent's return value is not used; the result is read back from
					// mModemData.
					super.setDefaultInf( blUpPort );
				}

			}
			else
            {
        		super.setDefaultInf( blUpPort );
            }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return mModemData;
	}

}
