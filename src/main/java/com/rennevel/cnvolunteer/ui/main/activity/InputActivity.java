/*
 * Shows a single text field for editing or viewing one value that the caller describes with an
 * InputIntent, and returns the entered text. The caller supplies the title, an optional default
 * value and a type through start, and initView applies them. The confirm button returns the text
 * with RESULT_OK, while type 1 gives a read-only view with no confirm button.
 */
package com.rennevel.cnvolunteer.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.activity.BaseActivity;
import com.rennevel.cnvolunteer.ui.main.bean.InputIntent;
import com.rennevel.cnvolunteer.utils.ViewUtils;

public class InputActivity extends BaseActivity {
    @BindView(R.id.content_et)
    public EditText contentEt;
    @BindView(R.id.sure_btn)
    public TextView sureBtn;

    public InputIntent mIntent;

    public static void start(Activity context,InputIntent intent,int reqCode){
        Intent mIntent=new Intent(context,InputActivity.class);
        mIntent.putExtra("data",intent);
        context.startActivityForResult(mIntent,reqCode);
    }

    @Override
    public void initView() {
        super.initView();

        // When the extra is missing, mIntent stays null and the screen keeps the layout's
        // defaults, with the field editable and the confirm button shown.
        mIntent=getIntent().getParcelableExtra("data");
        if(mIntent!=null){
            titlebar.setTitle(mIntent.getTitle());
            if(!TextUtils.isEmpty(mIntent.getDefaultValue())){
                contentEt.setText(mIntent.getDefaultValue());
                // Cursor is moved to the end so typing continues after the prefilled default
                // value.
                ViewUtils.setEditCursorLast(contentEt);
            }
            // Type 1 disables the field and hides the confirm button, so the user can only leave
            // through back navigation, which returns no data.
            if(mIntent.getType()==1){
                contentEt.setEnabled(false);
                sureBtn.setVisibility(View.GONE);
            }
        }

    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        // Empty text is ignored and the activity stays open, so a RESULT_OK result always carries
        // a non-empty "data" string.
        if(TextUtils.isEmpty(contentEt.getText().toString())){
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("data",contentEt.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input;
    }

}
