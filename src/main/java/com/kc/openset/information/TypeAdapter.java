package com.kc.openset.information;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kc.openset.R;
import com.kc.openset.news.RecycleItemListener;

import java.util.List;

/**
 * RecyclerView adapter for a row of category names. Each row shows a name, passes taps with its
 * position to the listener, and draws the row at selectedIndex in the selected colour with fake
 * bold text. setSelectedIndex stores the index and redraws every row through a handler post, so
 * the old highlight is cleared too.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeViewHolder> {

    public Context context;
    public List<String> typeNames;
    public RecycleItemListener listener;

    public TypeAdapter(Context context, List<String> typeNames, RecycleItemListener listener) {
        this.context = context;
        this.typeNames = typeNames;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return typeNames == null ? 0 : typeNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        holder.nameView.setText(typeNames.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. It stays correct here because
                // selection changes rebind all rows.
                listener.onItemClick(position);
            }
        });
        if (position == selectedIndex) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.oset_text_type_select));
            holder.nameView.getPaint().setFakeBoldText(true);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.oset_text_type_unselect));
            holder.nameView.getPaint().setFakeBoldText(false);
        }
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent means layout parameters on the item's XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.oset_item_information_type, null);
        return new TypeViewHolder(view);
    }


    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Starts at 0, so the first name is highlighted until set.
     */
    public int selectedIndex;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        refresh();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    public void refresh() {
        handler.sendEmptyMessage(1);
    }

}
