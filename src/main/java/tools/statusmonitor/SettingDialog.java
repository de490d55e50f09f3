/*
 * Modal dialog that edits the update interval and the monitored port mode. The constructor clamps
 * the given defaults, builds one box per supported port plus a "both" box when there are two or
 * more, and preselects one. OK checks the interval against the range and the multiple rule, then
 * stores both values and closes. Cancel or closing the window closes without storing. The caller
 * reads isOK, getTimerCount and getActivePort once the dialog has closed.
 */
package tools.statusmonitor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import util.com.ToolKitEx;

public class SettingDialog
 extends     Dialog
    implements ActionListener
{
    /**
     * Port mode values, also used as the value carried by each box.
     */
    public static final int SERIAL1_ONLY = 0;
    public static final int SERIAL2_ONLY = 1;
    public static final int SERIAL_BOTH  = 2;
    private final static int SERIAL_MAXCOUNT = 3;
    
    private final static int    PORT_XX      = 0;
    private final static int PORT_SS    = 1;
    private final static int PORT_MS    = 2;
    private final static int PORT_MM = 3;
    private final static int PORT_SX = 4;
    private final static int    PORT_XS     = 5;

    /**
     * The button labels also serve as the action commands that actionPerformed compares.
     */
    private final        String  m_Ok                 = "ＯＫ";
    private final        String  m_Cancel             = "キャンセル";

    private TextField          m_txtTimerCount;
    private int                m_TimerCount;
    private int                m_Min;
    private int                m_Max;
    private int                m_ChangeRange;

    private CheckboxGroupEx    m_cbgActivePort;
    private int                m_ActivePort;

    /**
     * Stays false until OK passes validation, so any other way of closing reads as cancel.
     */
    private boolean            m_ClickState;

    public SettingDialog(
            Frame        parent, 
            int          TimerCount, 
            int          Min, 
            int          Max, 
            int          ChangeRange, 
            int        ActivePort,
            PortInfoArray infos
    )
    {
        super(parent, true);

        setTitle("動作設定");
        int maxcount=0;
        int selectIndex = -1;
        m_TimerCount    = TimerCount;
        m_Min           = Min;
        m_Max           = Max;
        m_ActivePort    = ActivePort;
        m_ChangeRange   = ChangeRange;

        int defaultTimerCount = m_TimerCount;
        // Example: Min 1, Max 60 and TimerCount 0 prints 1 in the field; the multiple rule is only
        // checked when OK is pressed.
        if(defaultTimerCount < m_Min  || m_Max < defaultTimerCount) {
            defaultTimerCount = m_Min;
        }
        // The field is as many columns wide as Max has digits, e.g. 2 for 60.
        int txtTimerCount    = String.valueOf(m_Max).length();
        int defaultActivePort = m_ActivePort;
        // An unknown mode falls back to both ports.
        if(defaultActivePort != SERIAL1_ONLY && defaultActivePort != SERIAL2_ONLY && defaultActivePort != SERIAL_BOTH){
        	defaultActivePort=SERIAL_BOTH;
        }

        Panel Pane = new Panel(new BorderLayout());
        {
        	Panel pnlMax = new Panel();

            Panel pnlTimerCount = new Panel();
            pnlTimerCount.add( new Label("更新間隔("+m_Min+" - "+ m_Max +"("+ m_ChangeRange + "の倍数)) ： ") );
            pnlTimerCount.add( m_txtTimerCount = new TextField(String.valueOf(defaultTimerCount),txtTimerCount) );	
            // Added to the dialog itself at NORTH, while Pane is added later with no constraint
            // and so fills the dialog's BorderLayout center.
            this.add ( pnlTimerCount, BorderLayout.NORTH);

            Panel pnlActivePort = new Panel();
            m_cbgActivePort = new CheckboxGroupEx(true);
            Panel pnlActivePort2 = new Panel( new GridLayout(4,1));
            pnlActivePort2.add( new Label("モニタの対象",Label.LEFT) );

            Enumeration enr = infos.elements();
            PortInfo portinfo;
            while(enr.hasMoreElements()){
                portinfo = (PortInfo)enr.nextElement();
            	// Unsupported ports get no box and do not count toward maxcount.
            	if(false == portinfo.isSupport()){
            		continue;
            	}
                if(portinfo.isSerial()){
                    // A lone serial port gets a label without a number; otherwise the number is
                    // shown starting from 1.
                    if(infos.isSerialSingle()){
                        pnlActivePort2.add( m_cbgActivePort.addItem(new CheckboxEx("シリアルポートのみ          ", false, getActivePort(portinfo.getPortNumber())) ));
                    } else {
                        pnlActivePort2.add( m_cbgActivePort.addItem(new CheckboxEx("シリアルポート"+String.valueOf(portinfo.getPortNumber()+1)+"のみ          ", false, getActivePort(portinfo.getPortNumber())) ));
                    }
                    // maxcount is the index of the box just added, and only the first box whose
                    // mode matches the default is kept.
                    if(selectIndex < 0 && getActivePort(portinfo.getPortNumber()) == defaultActivePort){
                        selectIndex = maxcount;
                    }
                    maxcount++;
                } else if(portinfo.isModem()){
                    if(infos.isModemSingle()){
                        pnlActivePort2.add( m_cbgActivePort.addItem(new CheckboxEx("モデムポートのみ          ", false, getActivePort(portinfo.getPortNumber())) ));
                    } else {
                        pnlActivePort2.add( m_cbgActivePort.addItem(new CheckboxEx("モデムポート"+String.valueOf(portinfo.getPortNumber()+1)+"のみ          ", false, getActivePort(portinfo.getPortNumber())) ));
                    }
                    if(selectIndex < 0 && getActivePort(portinfo.getPortNumber()) == defaultActivePort){
                        selectIndex = maxcount;
                    }
                    maxcount++;
                }
            }
            // The "both" box sits at index maxcount and is chosen whenever the default is both.
            if(maxcount >= 2){
                pnlActivePort2.add( m_cbgActivePort.addItem(new CheckboxEx("両方                         ", false, SERIAL_BOTH) ));
                if(defaultActivePort == SERIAL_BOTH){
                    selectIndex = maxcount;
                }
            } else if( maxcount == 0){
                // With no supported ports only a label is shown, and nothing is selected below.
                pnlActivePort2.add( new Label("対象無し") );
            }
            pnlActivePort.add(pnlActivePort2);
            Pane.add(pnlActivePort, BorderLayout.CENTER);

            // The position of the first box whose value matches the mode is selected. When no
            // box matches, the first box is selected.
            if(maxcount > 0){
                m_cbgActivePort.setSelectedItemIndex(selectIndex < 0 ? 0 : selectIndex);
            }

            Panel pnlButton = new Panel();
            pnlButton.add(new ButtonEx(this, m_Ok, this));
            pnlButton.add(new ButtonEx(this, m_Cancel, this));
            Pane.add(pnlButton, BorderLayout.SOUTH);

        }
        this.add(Pane);
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    CancelProcess();
                }
            }
        );

        this.setResizable(false);
        this.setSize(250, 190);
        this.setBackground( new Color(SystemColor.control.getRGB()) ); 

        this.pack();
        // Positioned after pack so the final size is used to center the dialog on its owner.
        ToolKitEx.setStartUpPosition(this, ToolKitEx.POS_CENTEROWNER);
    }

    public int getTimerCount()
    {
        return m_TimerCount;
    }

    public int getActivePort()
    {
        return m_ActivePort;
    }

    public boolean isOK()
    {
        // Reflects m_ClickState; isCancel is its inverse.
        return (m_ClickState)? true: false;
    }

    public boolean isCancel()
    {
        return (m_ClickState)? false: true;
    }

    public void actionPerformed(ActionEvent e){
        String cmd = e.getActionCommand();

        if( cmd.equals(m_Ok) ) {
            try {
                // A non-number, a value out of range, or a value that is not a multiple of
                // m_ChangeRange all raise NumberFormatException. For example, with Min 5, Max 60
                // and range 5, 12 is rejected and 15 accepted. On rejection the dialog stays open
                // with the text selected.
                int timercount = Integer.parseInt(m_txtTimerCount.getText() );
                if(timercount < m_Min || m_Max < timercount || 0 != timercount%m_ChangeRange){
                    throw new NumberFormatException("out of range." );
                }
                m_TimerCount = timercount;
                // A NullPointerException from the selection lookup leaves the previous mode in
                // place, and OK still succeeds.
                try {
                    m_ActivePort = m_cbgActivePort.getSelectedItem().getValue();
                } catch( NullPointerException ie ){
                    // ポートタイプを変更する必要なし
                }
                m_ClickState = true;
                this.dispose();
            } catch( NumberFormatException ie ) {
                m_txtTimerCount.selectAll();
            }
        } else if( cmd.equals(m_Cancel) ) {
            CancelProcess();
        }
    }

    /**
     * Shared by the Cancel button and the window close box; it leaves the stored values as they
     * were.
     */
    protected void CancelProcess()
    {
        m_ClickState = false;
        this.dispose();
    }

    /**
     * Button that registers the given listener when built; with no action command set, its label
     * becomes the command.
     */
    static class ButtonEx extends Button {
        private final SettingDialog owner;

        public ButtonEx(
                SettingDialog owner,
                String    label,
                ActionListener listener
        ) {
            super(label);
            this.owner    = owner;
            this.addActionListener(listener);
        }
    }
    /**
     * Port number 0 maps to SERIAL1_ONLY and every other number to SERIAL2_ONLY, for modem and
     * serial entries alike.
     */
    protected int getActivePort(int portnum) {
    	if (portnum == 0){
    		return SERIAL1_ONLY;
    	}
    	return SERIAL2_ONLY;
    }
}
