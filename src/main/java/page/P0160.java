/*
 * Makes P0160 a concrete class that takes all request handling and HTML output from P0160V35
 * without changes.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P0160V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++ ログイン画面
public class P0160 extends P0160V35 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P0160(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P0160()

} // class
