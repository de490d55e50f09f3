/*
 * Makes P1160 a concrete class that takes all request handling and HTML output from P1160V37
 * without changes.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v37.P1160V37;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++ リセット画面
public class P1160 extends P1160V37 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P1160(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P1160()
 
} // class
