/*
 * Makes P1090 a concrete class that inherits all behaviour from P1090V35, adding and overriding
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P1090V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  CSU/DSUのタイムスロット設定ページI/F
public class P1090 extends P1090V35 {
// ++++++++++++++++++++++++++++++  コンストラクタ
  public P1090(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ){
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P1090()
} // class
