/*
 * Drives a grid of attachment tiles from a list of maps: each entry becomes an image tile or a
 * video tile, chosen by its "type" value, and both show the entry's "path" through Glide with
 * rounded corners. Unless isLook is set, an add tile is placed after the entries. A long press
 * reveals a tile's delete icon. Taps on that icon or on the add tile go only to the registered
 * listener, which then owns any change to dataList and any refresh.
 */
package com.rennevel.cnvolunteer.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.utils.DisplayUtils;
import com.rennevel.cnvolunteer.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class UpdateImgAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. They only need
     * to differ from each other.
     */
    public final int CONTENT_VHIMG_TYPE = 100001;
    public final int CONTENT_VHVIDEO_TYPE = 100002;
    public final int ADD_VH_TYPE = 100003;

    public Context context;

    /**
     * When true the list is read-only: getItemCount adds no add tile, and a long press never
     * reveals the delete icon.
     */
    public boolean isLook;

    /**
     * Each entry is read by its "path" key for the image source and by its "type" key, where
     * "video" selects the video tile. The adapter holds the caller's list reference rather than a
     * copy.
     */
    public List<Map<String,Object>> dataList;

    /**
     * Null until setMyUpdateImagListener is called. While it is null, taps on delete icons and on
     * the add tile do nothing.
     */
    public MyUpdateImagListener listener;

    public LayoutInflater inflater;
    public UpdateImgAdapter(Context context, List<Map<String, Object>> dataList, boolean isLook) {
        this.context = context;
        this.dataList = dataList;
        this.isLook = isLook;
        // Built once from the constructor's context and reused for every inflate.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Only the two content types have their own layouts. Every other value, ADD_VH_TYPE
        // included, falls through to the add tile.
        if(viewType == CONTENT_VHIMG_TYPE){
            View contentView = inflater.inflate(R.layout.item_img_attachment,viewGroup,false);
            return new ContentVH(contentView);
        }else if(viewType == CONTENT_VHVIDEO_TYPE){
            View videoView = inflater.inflate(R.layout.item_video_attachment,viewGroup,false);
            return new VideoVH(videoView);
        }else{
            View addView = inflater.inflate(R.layout.item_add_file,viewGroup,false);
            return new AddVH(addView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Content tiles always sit before the add tile, so position is also the index into
        // dataList. delectAction receives the holder's current position, which stays right after
        // earlier removals.
        if(viewHolder instanceof ContentVH){
            ContentVH contentVH = (ContentVH) viewHolder;
            loadNetImageIntoImageView(StringUtils.getValue(dataList.get(position).get("path")), contentVH.contentImg);
            // Holders are recycled, so the delete icon is hidden on every bind. Without this, a
            // tile reused from a long-pressed one would still show it.
            contentVH.deleteImg.setVisibility(View.GONE);
            contentVH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(!isLook){
                        contentVH.deleteImg.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves the long press unconsumed, so any other handling of
                    // the event still runs.
                    return false;
                }
            });

            contentVH.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.delectAction(contentVH.getAdapterPosition());
                    }
                }
            });
        }else if(viewHolder instanceof VideoVH){
            VideoVH videoVH = (VideoVH) viewHolder;
            // The video tile shows the entry's path through the same Glide call as images; nothing
            // here plays the video.
            loadNetImageIntoImageView(StringUtils.getValue(dataList.get(position).get("path")), videoVH.contentVideo);
            videoVH.deleteImg.setVisibility(View.GONE);

            videoVH.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.delectAction(videoVH.getAdapterPosition());
                    }
                }
            });

            videoVH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(!isLook){
                        videoVH.deleteImg.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
            });

        }else if(viewHolder instanceof AddVH){
            AddVH addVH = (AddVH) viewHolder;
            // The add tile has no dataList entry. Its tap only calls the listener, so adding files
            // is left entirely to the caller.
            addVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.addFileAction();
                    }
                }
            });
        }
    }

    /**
     * 使用Glide加载图片并以圆角显示到ImageView上
     */
    public final void loadNetImageIntoImageView(String imagePath, ImageView imageView) {
        // Placeholder and error show the same default icon. Corners are rounded at 8 dp converted
        // to pixels. override(SIZE_ORIGINAL) asks Glide for the image at its full source size
        // instead of the view size.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.mipmap.icon_default_action)
                .error(R.mipmap.icon_default_action)
                .transform(new RoundedCorners(DisplayUtils.dp2px(8.0f)));
        RequestBuilder<Drawable> thumbnailBuilder = Glide.with(context).load(imagePath);
        thumbnailBuilder.apply(options);
        // thumbnail(0.01f) first shows a copy at 1% of the full size while the full image loads.
        thumbnailBuilder.thumbnail(0.01f);
        thumbnailBuilder.into(imageView);
    }


    @Override
    public int getItemCount() {
        // Example: three entries give 3 in read-only mode and 4 in edit mode. An empty or null
        // list gives 0 and 1 respectively, the 1 being the lone add tile.
        if(isLook){
            return dataList == null?0:dataList.size();
        }else{
            if(dataList==null||dataList.size()==0){
                return 1;
            }
            return 1+dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isLook){
            // No null check is needed here: with a null list getItemCount returns 0, so
            // RecyclerView asks for no positions.
            if("video".equals(StringUtils.getValue(dataList.get(position).get("type")))){
                return CONTENT_VHVIDEO_TYPE;
            }else{
                return CONTENT_VHIMG_TYPE;
            }
        }else{
            // In edit mode the last position is always the add tile; with three entries, positions
            // 0 to 2 are content and 3 is add. Any type other than "video", a missing one
            // included, gives an image tile.
            if(dataList!=null&&!dataList.isEmpty()&&position<getItemCount()-1){
                if("video".equals(StringUtils.getValue(dataList.get(position).get("type")))){
                    return CONTENT_VHVIDEO_TYPE;
                }else{
                    return CONTENT_VHIMG_TYPE;
                }
            }else{
                return ADD_VH_TYPE;
            }
        }
    }

    class AddVH extends RecyclerView.ViewHolder{
        public AddVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    class ContentVH extends RecyclerView.ViewHolder{

        public ImageView contentImg;
        public TextView uploadTv;
        public ImageView deleteImg;

        public ContentVH(View itemView) {
            super(itemView);
            contentImg = itemView.findViewById(R.id.item_img_attachment_iv);
            uploadTv = itemView.findViewById(R.id.item_upload_tv);
            deleteImg = itemView.findViewById(R.id.item_img_delete);
        }
    }

    class VideoVH extends RecyclerView.ViewHolder{
        public ImageView contentVideo;
        public TextView uploadTv;
        public ImageView deleteImg;
        public VideoVH(@NonNull View itemView) {
            super(itemView);
            // Binds to the same view ids as ContentVH, so item_video_attachment has to declare
            // item_img_attachment_iv and item_img_delete for the bind code to find them.
            contentVideo = itemView.findViewById(R.id.item_img_attachment_iv);
            uploadTv = itemView.findViewById(R.id.item_upload_tv);
            deleteImg = itemView.findViewById(R.id.item_img_delete);
        }
    }
    /**
     * delectAction receives the adapter position of the tile whose delete icon was tapped.
     * addFileAction fires when the add tile is tapped. The adapter changes neither dataList nor
     * its own state in either case.
     */
    public interface MyUpdateImagListener{
        void delectAction(int pos);
        void addFileAction();
    }
    public void setMyUpdateImagListener(MyUpdateImagListener myUpdateImagListener){
        this.listener = myUpdateImagListener;
    }
}
