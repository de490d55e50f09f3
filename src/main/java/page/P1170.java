/*
 * Makes P1170 a final class that inherits everything from P1170V35, so no further subclass can
 * alter it.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v35.P1170V35;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

public final class P1170 extends P1170V35 {

  //++++++++++++++++++++++++++++++ コンストラクタ
  public P1170(
    Operation o,HttpdThread httpd,HttpRequestAnalyzer hra,
    NwgManager nwgm,int iFromPageNumber,int iButtonNumber,
    PageInformationTable p[],SystemInformationTable s[],
    PageRelationManager prm
    ){
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o,httpd,hra,nwgm,iFromPageNumber,iButtonNumber,p,s,prm);
  } // P1170()

} // class
