/*
 * Binds each string of a caller-supplied list to an editable text row and writes every edit back
 * into that same list. On each bind, the row's EditText gets three things: the outer position as
 * its tag, the stored text, and a fresh TextWatcher. After any change, the watcher replaces the
 * list entry at its row, logs the whole list as JSON, and hands the list plus the tag to the
 * ContentChange callback. The constructor keeps the caller's list object, so getList and the
 * callback both see edits as they happen.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitTempleContentChildAdapter1 extends RecyclerView.Adapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    private ContentChange change;
    /**
     * Index of the enclosing row in the parent list; it is stored as the tag of every EditText and
     * reported back through change, so all rows of one adapter report the same number.
     */
    private int positionOut = 0;
    private int type = 0;

    public XfUnitTempleContentChildAdapter1(Context mContext, List<String> list, ContentChange change, int position,int type) {
        this.context = mContext;
        this.list = list;
        this.positionOut = position;
        this.change = change;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String content = list.get(position);
        final VH vh = (VH) holder;
        // The previous watcher must come off before setText; otherwise setting the recycled row's
        // new text would fire the old watcher, write that text into the old row's slot and call
        // change for it.
        if (vh.watcher != null) {
            vh.content_edt.removeTextChangedListener(vh.watcher);
        }
        vh.content_edt.setTag(positionOut);
        vh.content_edt.setText(content);
        // Moves the cursor after the last character, e.g. text "abc" gives selection 3.
        vh.content_edt.setSelection(vh.content_edt.getText().length());
        vh.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.set(position, s.toString());
                Log.e("line",new Gson().toJson(list));
                change.change(list,(int )vh.content_edt.getTag());
            }
        };
        vh.content_edt.addTextChangedListener(vh.watcher);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple__child_content1, null));
    }



    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.content_edt)
        EditText content_edt;
        TextWatcher watcher;

        public VH(@NonNull View itemView) {
            super(itemView);
            // MATCH_PARENT and WRAP_CONTENT are set here because the row was inflated without a
            // parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    protected void setText(TextView textView, String text, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Receives the whole edited list and the outer position taken from the row's tag after each
     * edit.
     */
    public interface ContentChange {
        void change(List<String> list,int position);
    }

    public interface RootClick {
        void click(int position);
    }
}
