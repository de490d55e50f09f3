/*
 * Makes P1020 a concrete class that takes all request handling and HTML output from P1020V35
 * without changes.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P1020V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  各種診断ページI/F
public class P1020 extends P1020V35 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P1020(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P1020()

} // class
