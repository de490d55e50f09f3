/*
 * Makes P2080 a concrete class that takes all request handling and HTML output from P2080V36
 * unchanged.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P2080V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// 第2BRI ADSLモデム設定
public class P2080 extends P2080V36 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P2080(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P2080()

} // class
