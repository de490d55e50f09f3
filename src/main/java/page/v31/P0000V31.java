/*
 * Shared page logic for the 3.10-level NWG, layered on P0000V30. makeHtmlBody reads a page
 * template file as Shift_JIS, line by line. Lines starting with a special comment tag are dropped,
 * replaced by generated text, edited, or registered as reference strings; page-specific numbers
 * are handed to the given page's insertHTML, editHTML, makeHTML and referenceHTML. The scheduling
 * and IP-filtering table helpers use their own rules only when the table is exactly that class and
 * mNm.isV31(true) is true, and defer to the superclass otherwise. Static helpers convert DNS query
 * types between keywords and numbers in the range 0 to 65535.
 */
package page.v31;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import page.P0000;
import page.v30.P0000V30;

import sit.v3.FilteringItemTable;
import sit.v3.IpFilteringTable;
import sit.v3.SchedulingEntry;
import sit.v3.SchedulingTable;
import sit.v3.SystemInformationTable;
import sit.v3.v30.V30IpFilteringTable;
import sit.v3.v30.V30SchedulingTable;

import system.DnsQtypeKeyword;
import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;
import system.v30.V30SystemProperty;

import util.nwg.NwgException;
import util.nwg.NwgManager;

/**
 * NWG 3.10用のページ共通処理クラス
 *
 */
public abstract class P0000V31 extends P0000V30 {
	// Define code
	/*-----------------ページ定義------------------*/
	/**
	 * DNSのクエリタイプ指定ページの"0000"文字列
	 */
	public static final String sDNS_QTYPE_PAGE_NUMBER = "0130"; 
	/**
	 * DNSのクエリタイプ指定ページの"0000"文字列をintにしたもの
	 */
	public  static final int iDNS_QTYPE_PAGE_NUMBER = 130; 
	
	/**
	 * DNSのクエリタイプ指定ページへとぶリンクの"1606"文字列
	 */
	protected static final String sHYPERLINK_DNS_QTYPE = "1606";
	
	/**
	 * DNSのクエリタイプ指定ページへとぶリンクの"1606"文字列をintにしたもの
	 */
	protected static final int iHYPERLINK_DNS_QTYPE = 1606; 

	/**
	 * DNSのクエリタイプ指定ページへとぶリンクの参照文字列"1762"
	 */
	protected static final String sREF_HYPERLINK_DNS_QTYPE = "1762";
	/**
	 * DNSのクエリタイプ指定ページへとぶリンクの参照文字列"1762"をintにしたもの
	 */
	protected static final int iREF_HYPERLINK_DNS_QTYPE = 1762; 
	
	/*-----------トップページ番号定義--------------------*/
	/**
	 * ホームページの"0000"文字列
	 */
	public static final String sTOP_PAGE_NUMBER = "0010"; 
	/**
	 * ホームページの"0000"文字列をintにしたもの
	 */
	public static final int iTOP_PAGE_NUMBER = 10; 
	
	/*--------------モジュールバージョン------------------*/
	// 16進で0x310100となるバージョン番号
	protected static final int mV310100 = 3211520;  

	/*************************
	 * コンストラクタ
	 ************************/
	public P0000V31
	(Operation               op        , 
	 HttpdThread             s         , 
	 HttpRequestAnalyzer     r         ,
	 NwgManager              nm        ,
	 int                     i_c       ,
	 int                     i_sn      , 
	 PageInformationTable[]  pit       ,
	 SystemInformationTable[] sit      ,
	 PageRelationManager     top      
	)    {

		// スーパクラスのコンストラクタを実行
		
		super(op, s, r, nm, i_c, i_sn, pit, sit, top);
		
	};

	/************************
	 *:makeHtmlbodyのボディ部
	 *:ページファイルを読み、タグごとに書き出し関数を
	 *:呼び出してHTMLを組み立てる
	 *************************************/
	protected String makeHtmlBody(P0000 p) throws NwgException{

		// out_put gathers the whole page with every emitted line ended by CRLF. It is returned
		// only when the template is read to its end; open and read failures return null instead.
		String out_put;				// 出力文字列
		String input_line;			// 入力文字列
		
		/* ページファイルの名前と更新日時を設定 */
		String name = V30SystemProperty.makePageName(
						p.mHttpRequest.getParam("0002"), 
						p.mHttpRequest.getParam("0003")
					   );
		// The time and name are stored on p before the file is opened. File.lastModified returns 0
		// for a missing file, and that 0 stays on p even though the method then returns null.
		File file = new File(name);
		p.mContentLastModified = file.lastModified();
		p.mContentFilename = file.getName();
		
	    // The reader is kept in p.mContentInputStream so the finally block below can close it. A
	    // missing file or an unsupported charset returns null before any output is built.
	    try {
			p.mContentInputStream = 
				new BufferedReader(
					new InputStreamReader(
						new FileInputStream(name),
						"SJIS"
					)
				); 
	    } catch(FileNotFoundException e) {
            
			return null;
			            
		} catch(UnsupportedEncodingException ex) {
			      
			return null;
				        
		}
		    
		out_put = "";
		input_line = "";
	        
	    try {
		do {
            // An IOException while reading returns null; the finally block still closes the
            // reader.
            try {
            	// pのContentInputStreamから1行読む
                input_line = 
                	p.mContentInputStream.readLine();
            } catch(IOException e) {
                return null;
            }
	      	      
	       	// readLine returns null at end of file, which is the normal way out of the loop and
	       	// leads to returning out_put.
	       	if (null == input_line)    break;
	       	
	       	// Tags are matched against the first whitespace-separated token, so the tag must be
	       	// followed by a space. For example, "<!DELETE x" is dropped, but "<!DELETE>" is copied
	       	// through because its token includes the ">".
	       	StringTokenizer st = 
	       		new StringTokenizer(input_line);
	       			        	 

       		// 各タグの動作
			//	1. <!DELETE>     ...読み捨て、出力しない
			//	2. <!INSERT>     ...挿入文字列を出力する
			//	3. <!EDIT>       ...タグを編集して出力する
			//	4. <!MAKE>       ...生成した文字列を出力する
			//	5. <!REFERENCE>  ...参照文字列を登録する、出力しない
			//	それ以外の行はそのまま出力する
			
			String tag = 
				(0 == st.countTokens()? "": st.nextToken());
			// A blank or whitespace-only line yields an empty tag and is copied through by the
			// final else branch.
			if (tag.equals("<!DELETE")) {
				continue;   // skipping through delete tags
			}// delete tags stage
			else if (tag.equals("<!INSERT")) {
				// formatがお決まりなので始めから読める
				String name_param = st.nextToken();   // parse "name=0000"
				// The token after the tag must have the form KEY=NUMBER; without an "=" part, the
				// second nextToken call throws NoSuchElementException, which propagates out of
				// makeHtmlBody.
				StringTokenizer st2 = new StringTokenizer(name_param, "=");
				String key = st2.nextToken();
				// The number is compared as text, so "0001" matches the built-in cases but "1"
				// does not and falls to the page's insertHTML.
				String number = st2.nextToken();
				
				// key:NAME, number: パラメータ番号
				
				if(key.equals("NAME") && number.equals("0001")) {
					// パラメータ0001は Program Version

					out_put += 
						(	
							"<! NWG Setting "
						 + V30SystemProperty.getProgramVersionString("V")
						 + V30SystemProperty.getBuildNumberString(" Build ")
						 + " >\r\n"
						);

				}
				else if(key.equals("NAME") && number.equals("0004")) {
					// パラメータ0004は mTn の隠しフィールド

					out_put += (
							   "<INPUT TYPE=HIDDEN NAME=0004 VALUE="
								+ Integer.toString(mTn)
								+ " >\r\n"
							   );

				}
				else if(key.equals("NAME") && number.equals("0014")) {
					// パラメータ0014は mTsn の隠しフィールド
					out_put += (
							   "<INPUT TYPE=HIDDEN NAME=0014 VALUE="
								+ Integer.toString(mTsn)
								+ " >\r\n"
							   );

				}
				else if(key.equals("NAME") && number.equals("0005")) {
					// パラメータ0005は Program Version

					out_put += (
								V30SystemProperty.getProgramVersionString("")
								+ "\r\n"
							   );

				}
				else if(key.equals("NAME") && number.equals("0006")) {
					// パラメータ0006はモジュールバージョン対応処理
					out_put += mModuleVersion+"\r\n";
				}
				else if(key.equals("NAME") && number.equals("0010")) {
					// パラメータ 0010 FW Version, OemCode
					try{	
					    // The version and OEM code share one line, as the version text followed by
					    // "(code)". If getOemCodeString throws, the version text is already
					    // appended and "Unknown" is added after it.
					    out_put += (mNm.getFwVersion(""));
					    out_put += "(" + mNm.getOemCodeString() + ")" + "\r\n";
					} catch (NwgException nwg_e) {
					    out_put +=  "Unknown\r\n";
					}
				}
				else if(key.equals("NAME") && number.equals("0011")) {
					// パラメータ 0011 IP Address
					try {
			    	    // getHostAddress writes the address in textual form; if the NWG call
			    	    // fails, "Unknown" is written instead.
			    	    out_put += 
			    	       (mNm.getIpAddress()).getHostAddress();
			            out_put += "\r\n";
			            
			    	} catch(NwgException nwg_e) {
			    		
		    	   	    out_put += "Unknown\r\n";		    		
			    	}
			    	
				}
				else if(key.equals("NAME") && number.equals("0012")) {
					// パラメータ 0012 NICKNAME
					try {
						out_put += mNm.getNickName();
						out_put += "\r\n";
						
					} catch(NwgException nwg_e) {
						
						out_put += "Unknown\r\n";
					}
				
				}

				else if(key.equals("NAME") && number.equals("0009")) {
					// パラメータ0009はデバッグ時のみ9999ページへのリンク
				    if (V30SystemProperty.isDebug()) {
						// The link is the thread number, "/", request parameter 0002, the page
						// number and ".html". For example, thread 3 and parameter "ab" give
						// "3/ab9999.html", labelled with reference 1702.
						out_put += 
							(
								"<A HREF=\"" 
								+ String.valueOf(getThreadNumber()) 
								+ "/"
								+ mHttpRequest.getParam("0002")
								+ "9999"
								+ ".html\" TARGET=\"_blank\">"
								+ getReference(1702)
								+ "</A>"
								+ "\r\n"
							);
				    }

	            } else if (key.equals("NAME") && number.equals("1601")) {

	                // The links for 1601 to 1605 are always emitted. 1604 alone has no TARGET and
	                // appends "/config.bin" after ".html", and 1605 has an empty HREF.
	                out_put += 
		                (
		                    "<A HREF=\"" + String.valueOf(getThreadNumber()) + "/" + mHttpRequest.getParam("0002") + "0060" + ".html\" TARGET=\"_blank\">" 
		                    + getReference(1712) + "</A>" + "\r\n");

	            } else if (key.equals("NAME") && number.equals("1602")) {
	                
					out_put += 
						(
							"<A HREF=\"" 
							+ String.valueOf(getThreadNumber()) 
							+ "/" 
							+ mHttpRequest.getParam("0002")
							+ "0070"
							+ ".html\" TARGET=\"_blank\">"
							+ getReference(1722)
							+ "</A>"
							+ "\r\n"
						);
				}
				else if(key.equals("NAME") && number.equals("1603")) {
					// パラメータ1603は9000ページへのリンク
					out_put += 
						(
							"<A HREF=\"" 
							+ String.valueOf(getThreadNumber()) 
							+ "/" 
							+ mHttpRequest.getParam("0002")
							+ "9000"
							+ ".html\" TARGET=\"_blank\">"
							+ getReference(1732)
							+ "</A>"
							+ "\r\n"
						);
				}
				else if(key.equals("NAME") && number.equals("1604")) {
					// パラメータ1604はConfigファイルへのリンク
					
					out_put += 
						(
							"<A HREF=\"" 
							+ String.valueOf(getThreadNumber())
							+ "/" 
							+ mHttpRequest.getParam("0002")
							+ "0120"
							+ ".html/"
							+ "config.bin"
							+ "\" >"
							+ getReference(1742)
							+ "</A>"
							+ "\r\n"
						);
				}
				else if(key.equals("NAME") && number.equals("1605")) {
					// パラメータ1605はリンク先の無いリンク
					out_put += 
						(
							"<A HREF=\"\" >"
							+ getReference(1752)
							+ "</A>"
							+ "\r\n"
						);
				}
				else if(key.equals("NAME") && number.equals("1606")) {
					// パラメータ1606はDNS問い合わせタイプ選択ページへの参照
					boolean isV31 = false;
					// If the isV31 query fails, isV31 stays false, so the DNS query type link
					// (page 0130, label 1762) is left out instead of failing the page.
					try {
						isV31 = mNm.isV31(true);
					} catch(NwgException nwg_e) {
						// 対象NWGが無い(検索で見つからない)ときはリンクを出さない
					}
					if(true == isV31 ) {
						out_put += 
							(
								"<A HREF=\"" 
								+ String.valueOf(getThreadNumber()) 
								+ "/" 
								+ mHttpRequest.getParam("0002")
								+ "0130"
								+ ".html\" TARGET=\"_blank\">"
								+ getReference(1762)
								+ "</A>"
								+ "\r\n"
							);
					}
				}				
				else {
					// それ以外のパラメータはページごとの挿入処理に任せる

					String output_tmp = "";
					// Any other number is parsed as decimal for the page's insertHTML. A null
					// result emits nothing, and a non-numeric number throws NumberFormatException
					// out of this method.
					output_tmp = 
						p.insertHTML(Integer.parseInt(number));
					if (null != output_tmp) {
						out_put += (output_tmp + "\r\n");
					}
				}
			} /* insert tags stage */  
			else if (tag.equals("<!EDIT")) {
				// EDIT TAG ... HTML部位を編集しoutputに流し込む 
				
	            // parse "name=0000"
				String name_param = st.nextToken();   
				StringTokenizer st2 = 
					new StringTokenizer(name_param, "=");
				String key = st2.nextToken();
				String number = st2.nextToken();
				
				/* 行の最後の"<"以降を編集対象とする */
				StringTokenizer st3 = 
					new StringTokenizer(input_line, "<");
				// Splitting the whole line on "<" and keeping the last token selects the text
				// after the final "<", overwriting key. For example, "<!EDIT NAME=0100 > <!INPUT
				// TYPE=TEXT>" yields "!INPUT TYPE=TEXT>", and current_line becomes "<!INPUT
				// TYPE=TEXT>".
				int token_count = st3.countTokens();
				for( int i = 0; i < token_count ;i++) {
				    key = st3.nextToken();   // this become edit objects
				}
				String current_line =
					 "<"+key;
				int pos = current_line.indexOf("!INPUT");
			    // The "!" is removed only when no "=" comes before "!INPUT", so VALUE=!INPUT is
			    // left alone. In the example, "<!INPUT TYPE=TEXT>" becomes "<INPUT TYPE=TEXT>"
			    // before it reaches editHTML.
			    if(-1 != pos && -1 == current_line.lastIndexOf("=", pos)) {
					if (0 == pos) {
						current_line 		= 
							current_line.substring(1);
					} 
					else {
						// "!"を取り除く
						current_line	    =
							   current_line.substring(0,pos)
							+ current_line.substring(pos+1);
					}
				}				

				// 編集した行を出力する
				String str_tmp = 
					p.editHTML(Integer.parseInt(number),current_line);
				// A null from editHTML drops the EDIT line from the output entirely.
				if(null != str_tmp) {
					out_put += (str_tmp + "\r\n");
					continue;
				}
			} /* edit tags stage */ 
			else if (tag.equals("<!MAKE")) {
                /* make tags stage */

                // NAME=0000の"NAME"を読み捨て、番号を取り出す
				String name_param = st.nextToken(); 
	            StringTokenizer st2 = 
	            	new StringTokenizer(name_param, "=");
	            st2.nextToken();				// disposal this ...
				String number = st2.nextToken();

				// 最初の"で囲まれた値を取り出す
				StringTokenizer st3 = 
					new StringTokenizer(input_line, "\"");
				// The value is the text between the first pair of double quotes. For example,
				// '<!MAKE NAME=0200 VALUE="abc">' passes abc; a line with no double quote makes
				// the second nextToken throw NoSuchElementException.
				st3.nextToken();
				String make_value = st3.nextToken();
				
				// 生成した行をoutputに流し込む
				String str_tmp = 
					p.makeHTML(Integer.parseInt(number),make_value);
				if(null != str_tmp) {
					out_put += (str_tmp + "\r\n");
				}

			}
            else if (tag.equals("<!REFERENCE")) {
                // 文字列参照にかんする編集
				
		        // NAME=番号を取り出す
            	String name_param = st.nextToken(); 
            	StringTokenizer st2 = 
            		new StringTokenizer(name_param, "=");
            	String key = st2.nextToken();
            	String number = st2.nextToken();
    
            	// 問い合わせ文字をセット
            	StringTokenizer st3 = 
            		new StringTokenizer(input_line, "\"");
            	st3.nextToken();               // 最初の"までを読み捨て
            	String ref_value = st3.nextToken();   // Referenceの値
            	String referen = ref_value;
    
            	// 編集クラスに編集行を入力する
            	if(key.equals("NAME")) {
                    // Only a NAME key stores the quoted value in the first page information table
                    // under its number. referenceHTML receives the value for any key.
                    mPit[0].setParam(Integer.parseInt(number),ref_value);
                }
            	p.referenceHTML(Integer.parseInt(number),referen);
            } /* reference tags stage */   
			else {
				// 通常処理-- ページの中身を出力する
				out_put += (input_line + "\r\n");
			}
	    } while(true);  /* by do while loop -- page read to end */
	    } finally {
			try {
				// This runs on every path after the reader was opened, including the early null
				// returns inside the loop; a failure to close is ignored.
				p.mContentInputStream.close();
			} catch(IOException e) {
			}
	    }
	      	      
		return out_put;
	}

	/**************************************
	 * スケジュール表関係の処理
	 *********************************************/
	
	/**
	 * 各ページで遂次定義されているフルエントリー判定用メソッド
	 *<P>
	 *@param a_table  NWGで使われるテーブルデータ
	 *@return         フルエントリーかの判断
	 */
	protected boolean isFullEntry(Object a_table) {
		boolean res = false;
		try {
			// The class check is exact, so a subclass of SchedulingTable goes to the superclass;
			// the new SchedulingTable exists only to supply its class.
			if (a_table.getClass().equals((new SchedulingTable()).getClass()) &&
			(true == mNm.isV31(true))) {
				// On a 3.1 NWG a scheduling table counts as full at 35 entries. If the isV31 query
				// throws, res stays false, so the table is reported as not full.
				res = 
				(35 <= ((SchedulingTable)a_table).mEntryCount);
			}
			else {
				res = super.isFullEntry(a_table);
			}
		} catch (NwgException e) {
			
		}
		return res;
	}

	/**
	 * 各ページで遂次定義されているエントリー更新用メソッド
	 * 該当ページ
	 *<P>
	 *@param a_table  NWGで使われるテーブルデータ
	 *@param a_entry  NWGで使われるエントリーデータ
	 *@return         追加したエントリー番号
	 */
	protected int addEntry(Object a_table, Object a_entry) 
	{
		try {
			if (a_table.getClass().equals((new SchedulingTable()).getClass()) &&
			(true == mNm.isV31(true))	) {
				V30SchedulingTable local_table = 
					(SchedulingTable)a_table;
				SchedulingEntry local_entry =
					(SchedulingEntry)a_entry;
				
				// Finds the smallest entry number from 1 to 35 that no current entry uses, appends
				// a clone at index mEntryCount under that number, and returns the number. For
				// example, existing numbers 1, 2 and 4 give 3.
				boolean is_exist = false;
				// 35 recored -- entry pos 
				for(int	entry_pos = 1;entry_pos <= 35;entry_pos++) {
					// search non-exist scheduling entry serial number
					is_exist = false;
					for(int i = 0; i < local_table.mEntryCount; i++) {
						if(entry_pos == local_table.mEntry[i].mEntryNumber ) {
							is_exist = true;
							break;
						}
					}
					if(false == is_exist) {
						// in this stage serial number not exist
						local_table.mEntry[local_table.mEntryCount] =
							(SchedulingEntry)local_entry.clone();
						local_table.mEntry[local_table.mEntryCount].mEntryNumber =
							(byte)(entry_pos);
						local_table.mEntryCount++;
						return entry_pos;
					}
				}
				// This line is reached when all 35 numbers are taken. It returns 0, as clone and
				// NWG failures do, so a result of 0 means nothing was added.
				return 0;   		    			
			}
			else {
				return super.addEntry(a_table, a_entry);
			}
			
			} catch (CloneNotSupportedException e0) {
				return 0;
				
			} catch (NwgException e1) {
				return 0;
				
			}
	}
	
	/**
	 * 各ページで遂次定義されているエントリー更新用メソッド
	 * 該当ページ　
	 *<P>
	 *@param a_table   NWGで使われるテーブルデータ
	 *@param a_enum    NWGで使うエントリー番号
	 *@param a_is_move NWGで使うテーブルを動かすかを表すブール値
	 *@return          指定したエントリー
	 */
	protected Object removeEntry
	(Object a_table, int a_enum, boolean a_is_move) {
		// On a 3.1 NWG an IP filtering table is handled here: the item whose entry number equals
		// a_enum is cloned and returned, later items shift down one slot, and the freed last slot
		// is cleared.
		Object res = null;
		try {
			if (a_table.getClass().equals((new IpFilteringTable()).getClass()) 
			&& (true == mNm.isV31(true))) {
				V30IpFilteringTable local_table = 
					(IpFilteringTable)a_table;
				
					    
				// entry_pos outlives the search so the shift starts at the removed slot. If
				// nothing matches, it already equals mEntryCount, the shift loop does nothing, and
				// null is returned with the table unchanged.
				int entry_pos;
				for (entry_pos = 0; 
					entry_pos < local_table.mEntryCount; entry_pos++) {
					// search ent num equals remove num
					if(a_enum == local_table.mItem[entry_pos].mEntryNumber) {
						res = local_table.mItem[entry_pos].clone();
						break;
					}
				}
				    
				// moving all record  entry_pos+1 to entry_pos
				for ( ; entry_pos < local_table.mEntryCount; entry_pos++) {
					// Example: with a count of 3, removing slot 0 copies item 1 into slot 0 and
					// item 2 into slot 1, then clears slot 2. mEntryCount drops to 2 inside the
					// last pass, which ends the loop.
					if (entry_pos < (local_table.mEntryCount - 1)) {
						// move the record
						local_table.mItem[entry_pos] = 
							(FilteringItemTable)
							local_table.mItem[entry_pos + 1].clone();
						    			
						// the moving record now ... renumber
						if (a_is_move) {
							// With a_is_move, each moved item's number drops by one, so items
							// numbered 1, 2, 3 leave 1, 2 after removing number 1.
							local_table.mItem[entry_pos].mEntryNumber--;
						}
						
					} 
					else {
						// clear the last record
						    				
						local_table.mItem[entry_pos].mMode	 			    = 0;
						local_table.mItem[entry_pos].mInputPortFlag 	= 0;
						local_table.mItem[entry_pos].mOutputPortFlag	    = 0;
						local_table.mItem[entry_pos].mCheckMode		    = 0;
						local_table.mItem[entry_pos].mSourceIpAddress   =
						   														InetAddress.getByName("0.0.0.0");
						local_table.mItem[entry_pos].mSourceSubnetMask  =
							InetAddress.getByName("0.0.0.0");
						local_table.mItem[entry_pos].mDestinationIpAddress =
							InetAddress.getByName("0.0.0.0");
						local_table.mItem[entry_pos].mDestinationSubnetMask =
							InetAddress.getByName("0.0.0.0");
						local_table.mItem[entry_pos].mStartSourcePortNumber      = 0;
						local_table.mItem[entry_pos].mEndSourcePortNumber       	= 0;
						local_table.mItem[entry_pos].mStartDestinationPortNumber =	0;
						local_table.mItem[entry_pos].mEndDestinationPortNumber  = 0;
						local_table.mItem[entry_pos].mProtocolNumber            = 0;
						local_table.mItem[entry_pos].mTcpFlags 	    = 0;
						local_table.mItem[entry_pos].mTcpFlagsMask  = 0;
						local_table.mItem[entry_pos].mEntryNumber	= 0;

						local_table.mItem[entry_pos].mExtensionDns.mQtype = 0;
						
						local_table.mEntryCount--;						// operand cnt down
					}
				}					
				return res;
			}
			else {
				return super.removeEntry(a_table, a_enum, a_is_move);
			}
		} 
		catch(UnknownHostException e) 
		{
			return null;
		} 
		catch (CloneNotSupportedException e0) 
		{
			return null;
		} 
		catch (NwgException e1) 
		{
			return null;
		}
	}

	/**
	 * dns_qtype番号より、文字列を戻すメソッド
	 *<P>
	 *@param a_dns_qtype  dns_qtype番号
	 *@return            		 dns_qtypeに対応した文字列								
	 */
	public static String getDnsQtypeNumberString ( short a_dns_qtype) {
		// The 0xFFFF mask reads the short as unsigned, so (short)-1 is looked up as 65535. With no
		// matching keyword, the decimal number itself is returned.
		String res = null;
		res = 
			DnsQtypeKeyword.toKeyword(a_dns_qtype & 0xFFFF);
		
		return (null != res) ? res:String.valueOf(a_dns_qtype & 0xFFFF);
	}
	
	/**
	 * dns_qtype文字列より番号を取得するメソッド
	 * 使用クラス：DnsQtypeKeyword
	 *<P>
	 *@param a_dns_qtype  dns_qtypeの文字列
	 *@return             dns_qtype文字列よりdns_qtype番号を戻す
	 */
	public static int getDnsQtypeNumber ( String a_dns_qtype) {
		// A lookup result of 0 counts as not found, and the text is then parsed as decimal. Values
		// outside 0 to 65535 become 0: "70000" gives 0, and "abc" gives 0 through
		// NumberFormatException.
		int res = 0;
		try {
			// dns_qtype名を調べる
			res = DnsQtypeKeyword.toQtypeNumber(a_dns_qtype);
			
			// 見つからなかったら、数値として解釈する
			if (0 == res) {
				res = Integer.valueOf(a_dns_qtype);
				res = 
				((0 <= res) && (65535 >= res)) ? res:0;
			}
			return res;
		} catch(NumberFormatException nfe) {
			return 0;			
		}
	}
	
	/**
	 * dns_qtypeリクエスト文字列の正当性を調べるメソッド
	 * 0～65535の10進数かdns_qtypeキーワードであることが必要
	 *<P>
	 *@param a_dns_qtype  dns_qtypeの文字列
	 *@return             正当な文字列ならtrue
	 */
	public static boolean chkDnsQtype ( String a_dns_qtype) {
		boolean res = false;
		try {
			// The text is valid when the keyword lookup is non-zero or the text parses as a
			// decimal from 0 to 65535. Non-numeric text that is not a keyword returns false
			// through the catch.
			res = 
				(0 != DnsQtypeKeyword.toQtypeNumber(a_dns_qtype))? 
					true: 
					((0 <= Integer.valueOf(a_dns_qtype)) && 
							(65535 >= Integer.valueOf(a_dns_qtype)));
			return res;
		} catch(NumberFormatException nfe) {
			return false;			
		}
	}
	
	/**
	 *内蔵モデムがあるカードか否か
	 *<P>
	 *@param a_slot_no   スロット番号
	 *@param a_if_no     内部IF番号
	 *@return 内蔵モデムの場合true
	 */
	protected boolean isBuildInModem(int a_slot_no, int a_if_no ) {
		// Any NWG failure is reported as no built-in modem.
		try {
			return 
				mNm.isBuildInModem(a_if_no);
				
		} catch (NwgException e) {
			return false;
		}
		
	}
}
