/*
 * Wraps an Android Dialog that shows a loading message and is set up in two steps. The constructor
 * only stores the context, and builder() creates the dialog from the loading style and layout.
 * Because of that, setCancelable, setDialogText and show must follow builder(), while closeDialog
 * and isShowing work even on a dialog that was never built.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalraria.plane.R;

public class LoadingDialog {
	private Context myContext;
	private Dialog mDialog;
	private TextView tvDialogContent;
	/**
	 * The default message, which setDialogText also restores when given null or empty text.
	 */
	private String dialogText = "加载中，请稍后...";
	public LoadingDialog(Context context)
	{
		this.myContext = context;
	}
	public LoadingDialog builder()
	{
		// Returns this, so construction, options and show can be chained in one expression.
		mDialog = new Dialog(this.myContext,R.style.Xwz_Dialog_Loading);
		mDialog.setContentView(R.layout.xwz_dialog_loading);
		tvDialogContent = mDialog.findViewById(R.id.loaderdialog_text);
		tvDialogContent.setText(dialogText);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		return this;
	}
	public LoadingDialog setCancelable(boolean cancelable)
	{
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}
	public LoadingDialog setDialogText(String dtext)
	{
	
		if(!TextUtils.isEmpty(dtext))
		{
			tvDialogContent.setText(dtext);
		}else{
			tvDialogContent.setText("加载中，请稍后...");
		}
		return this;
	}
	public void show()
	{
		mDialog.show();
	}
	public void closeDialog()
	{
		// Dismisses only a built, visible dialog, so repeated calls do nothing.
		if(mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
	public boolean isShowing()
	{
		return mDialog != null && mDialog.isShowing();
	}
}
