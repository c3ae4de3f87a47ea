/*
 * A dialog showing a title, a numeric input and a button; onCreate binds those views, so onClick
 * relies on it having run. A valid entry is written as text into myAlbumActivity's static
 * dialogreturn field and the dialog closes. An invalid one shows a toast and leaves the dialog
 * open.
 */
package com.zalrabex.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdedex.myAlbumActivity;

public class GotoDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    EditText dialogInput;
    
 
    private int iStart = 0;
    private int iEnd = 0;    
    private String mTitle = "";
public GotoDialog(Context context, int iStart, int iEnd, String title) {
	super(context);
	this.mContext = context;
	 this.iStart  = iStart;
	 this.iEnd    = iEnd;
	 this.mTitle  = title;
   }

public void onClick(View v) {
   String dialogreturn = dialogInput.getText().toString();
   try {
	      int dialogreturnI = Integer.parseInt(dialogreturn );
	      // Accepted range is 1 to iEnd; iStart only appears in the message. With iEnd 20, "5" is
	      // accepted while "0" and "21" are rejected, and non-numeric text such as "abc" reaches
	      // the catch below with the same message.
	      if ( dialogreturnI <= 0  ||  dialogreturnI > iEnd) {
	   	   String msg = "Invalid input, must be between\n1    " + String.valueOf(iStart) + "~" + String.valueOf(iEnd)  ;
	       Toast toast = Toast.makeText(mContext,msg, Toast.LENGTH_SHORT);
	       toast.show(); 
	          }else{
	        	  // Stores the raw text, so "07" is kept as "07" even though it parsed as 7.
	        	  myAlbumActivity.dialogreturn = dialogreturn ;
	              this.dismiss();
	              return;
	      }
	   } catch (NumberFormatException e) {
	       Toast.makeText(mContext, "Invalid input, must be between\n1    " + String.valueOf(iStart) + "~" + String.valueOf(iEnd), Toast.LENGTH_SHORT).show();
   }
   
 
} 

protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdedex.R.layout.gotodialog);
        TextView dialogText = (TextView)findViewById(com.ixdedex.R.id.gotoDialogText);
        dialogText.setText(mTitle);
        dialogInput = (EditText) findViewById(com.ixdedex.R.id.gotoDialogInput);
        Button dialogbutton = (Button)findViewById(com.ixdedex.R.id.gotoDialogButton);
        dialogbutton.setOnClickListener(this);
    }
 

	
		
		
}
