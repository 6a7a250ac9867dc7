/*
 * Presents a grid dialog of other apps and pages to promote, read from a JSON list and refreshed
 * from a remote service. When the view is created, GetAppsTask parses the cached download if one
 * exists, or otherwise the bundled raw resource. It drops this package and already-installed
 * packages, sorts by priority and keeps at most nine entries. It then hands the result to
 * updateList on the main thread. updateList fills the list shared with CrossAppsAdapter and starts
 * a background download that overwrites the cache file for the next opening. Each tap posts a
 * click report and then opens the entry according to its bundle type.
 */
package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import androidx.fragment.app.DialogFragment;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrsDialogFragment extends DialogFragment {

    /**
     * The download writes this file name in the cache directory and GetAppsTask reads it, so the
     * two must keep the same name.
     */
    private static final String CROSS_APP_FILE_NAME = "cross_apps.txt.replace";
    /**
     * Can be overridden through the system property; both the list download and the click submit
     * URLs are built by appending a path to this base.
     */
    public static final String BS_DOMAIN = System.getProperty("crossapps.domain", "https://api.crossapps.example/afc_game/index.php/");
    public static final int BUNDLE_TYPE_APP = 0;
    public static final int BUNDLE_TYPE_FACEBOOK_PAGE = 1;
    /**
     * Upper bound applied by shortenList after sorting, so only the nine highest-priority entries
     * reach the grid.
     */
    private static final int SIZE_LIMITED = 9;

    /**
     * Created in onViewCreated and handed to the adapter as the same instance, so it must be
     * changed in place rather than reassigned.
     */
    private List<AppModel> list = null;
    private CrossAppsAdapter adapter = null;

    public static class AppModel {
        String bundleId;
        String iconUrl;
        String directLink;
        String title;
        int priority = 0;
        int bundleType = 0;
    }

    /**
     * Clears and refills the list the adapter already holds, so notifyDataSetChanged makes the
     * grid redraw with the new entries. It then starts a fresh background download, whose result
     * is only read the next time GetAppsTask runs.
     */
    private void updateList(List<AppModel> apps) {
        list.clear();
        list.addAll(apps);
        adapter.notifyDataSetChanged();
        loadData(getContext());
    }

    /**
     * Loads, filters and orders the entries off the main thread; onPostExecute delivers listApps
     * to the callback on the main thread.
     */
    public static class GetAppsTask extends AsyncTask<String, Void, String> {

        public interface LoadAppCallBack {
            void onAppLoaded(List<AppModel> listApps);
        }

        @SuppressLint("StaticFieldLeak")
        Context ctx;
        LoadAppCallBack listener;
        List<AppModel> listApps = new ArrayList<>();
        String myPck;

        public GetAppsTask(LoadAppCallBack listener, Context ctx) {
            this.listener = listener;
            this.ctx = ctx;
            this.myPck = ctx.getPackageName();
        }

        private void doSortListApp(List<AppModel> list) {
            Collections.sort(list, GetAppsTask::compareByPriority);
        }

        /**
         * Looks up a string resource by its name in this package. An unknown name yields id 0 and
         * getString then throws, which the caller catches.
         */
        private static String getStringResourceByName(Context context, String name) {
            String packageName = context.getPackageName();
            int resId = context.getResources()
                    .getIdentifier(name, "string", packageName);
            return context.getString(resId);
        }

        // Higher priority first
        private static int compareByPriority(AppModel model, AppModel t1) {
            // Descending order: for priorities 5 and 2, compare(5, 2) returns 2 - 5 = -3, so the
            // entry with priority 5 sorts first.
            return t1.priority - model.priority;
        }

        /**
         * Copies the sorted list and re-adds entries until SIZE_LIMITED is reached. For example,
         * 12 entries become the first 9, and a list of 4 stays unchanged.
         */
        private void shortenList () {
            ArrayList<AppModel> shorten = new ArrayList<>(listApps);
            listApps.clear();
            for (int i = 0; i < shorten.size(); i++) {
                listApps.add(shorten.get(i));
                if (listApps.size() >= SIZE_LIMITED)
                    break;
            }
        }

        /**
         * Always returns null, and the args are not read; the outcome is carried in listApps.
         */
        @Override
        public String doInBackground(String... args) {
            try {
                BufferedReader reader;
                File cacheDir = ctx.getCacheDir();
                File file = new File(cacheDir, CROSS_APP_FILE_NAME);
                // Prefer the downloaded list, fall back to the bundled one
                if (file.exists()) {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                } else {
                    InputStream inputStream = ctx.getResources().openRawResource(R.raw.cross_apps_txt_replace);
                    reader = new BufferedReader(new InputStreamReader(inputStream));
                }
                StringBuilder sBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which is harmless for JSON because line
                    // breaks are only whitespace there.
                    sBuilder.append(line);
                }
                reader.close();
                JSONArray mJsonArray = new JSONArray(sBuilder.toString());
                // Any missing key or wrong type throws and jumps to the outer catch. Sorting and
                // shortening are then skipped, but entries added before the failure are still
                // delivered by onPostExecute.
                for(int i =0; i< mJsonArray.length() ; i++) {
                    JSONObject jObject = mJsonArray.getJSONObject(i);
                    AppModel item = new AppModel();
                    item.priority = jObject.getInt("priority");
                    item.title = jObject.getString("title");
                    item.bundleId = jObject.getString("bundle_id");
                    item.iconUrl = jObject.getString("icon_url");
                    item.directLink = jObject.getString("direct_link");
                    item.bundleType = jObject.getInt("bundle_type");
                    String resName = jObject.getString("res_id");
                    // For app entries the JSON title is replaced by the string resource named in
                    // res_id. If that lookup fails, the JSON title stays in place.
                    if (item.bundleType == BUNDLE_TYPE_APP) {
                        try {
                            item.title = getStringResourceByName(ctx, resName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The comparison ignores case and skips this app and anything already
                    // installed, so the grid only offers apps the user does not have.
                    if(!item.bundleId.equalsIgnoreCase(myPck) && !BUtils.isPackageInstalled(item.bundleId,ctx)){
                        listApps.add(item);
                    }
                }
                doSortListApp(listApps);
                shortenList();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (listener != null)
                listener.onAppLoaded(listApps);
        }
    }

    // Downloads the app list into the cache file
    private static void downloadAppList(Context ctx) {
        try {
            URL url = new URL(BS_DOMAIN + "AppRoom/getorderby/priority/18/YOUR_API_KEY");
            URLConnection connection = url.openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            File cacheDir = ctx.getCacheDir();
            File file = new File(cacheDir, CROSS_APP_FILE_NAME);
            FileOutputStream stream = new FileOutputStream(file);
            String line;
            while ((line = reader.readLine()) != null) {
                stream.write(line.getBytes());
                stream.write(System.lineSeparator().getBytes());
            }
            stream.flush();
            stream.close();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Starts a new thread on every call; nothing joins or cancels it.
     */
    public static void loadData(Context ctx) {
        Thread t = new Thread(() -> downloadAppList(ctx));
        t.start();
    }

    /**
     * Reports a tapped entry by POSTing a JSON body holding only its bundle_id. Only the first
     * argument is used, and an empty call sends nothing. Failures are printed to standard output.
     */
    public static class SubmitClickTask extends AsyncTask<AppModel, Void, Void> {

        static final String URL_SUBMIT_CLICK = BS_DOMAIN + "AppRoom/ClickSubmit/YOUR_API_KEY";

        @Override
        public Void doInBackground(AppModel... appModels) {
            if (appModels.length > 0) {
                AppModel model = appModels[0];
                try {
                    URL url = new URL(URL_SUBMIT_CLICK);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");

                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");

                    connection.setDoOutput(true);
                    connection.setDoInput(true);

                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("bundle_id", model.bundleId);

                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                    os.writeBytes(jsonParam.toString());

                    os.flush();
                    os.close();
                    // Reading the response code makes the request complete before the connection
                    // is released.
                    connection.getResponseCode(); // sends the buffered request; disconnect alone drops it
                    connection.disconnect();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }

            return null;
        }
    }

    private void submitClick(AppModel model){
        new SubmitClickTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout provide the dialog's
            // visible shape instead of the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_crs_apps_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridView gridView = view.findViewById(R.id.grid_view);
        list =  new ArrayList<>();
        adapter = new CrossAppsAdapter(getActivity(), list);
        // The position indexes the same list the adapter shows. A click is reported first, then
        // type 0 opens an app by bundle id and type 1 opens a page using both id and link. Any
        // other type opens directLink as a web page.
        gridView.setOnItemClickListener((parent, view1, i, id) -> {
            AppModel item = list.get(i);
            submitClick(item);
            switch (item.bundleType) {
                case BUNDLE_TYPE_APP:
                    BUtils.openApp(requireContext(), item.bundleId);
                    break;
                case BUNDLE_TYPE_FACEBOOK_PAGE:
                    BUtils.openFacebookPage(requireContext(), item.bundleId, item.directLink);
                    break;
                default:
                    BUtils.openWebPage(requireContext(), item.directLink);
                    break;
            }
        });
        gridView.setAdapter(adapter);
        // Passes this::updateList as the callback, so the grid starts empty and fills once parsing
        // finishes.
        new GetAppsTask(this::updateList, requireActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "loc666666666screen");
    }

    @Override
    public void setCancelable(boolean cancellable) {
        super.setCancelable(cancellable);
    }

    /**
     * Binds AppModel entries to grid cells and reads directly from the list it was given, so
     * changes made by updateList show up after notifyDataSetChanged.
     */
    public static class CrossAppsAdapter extends BaseAdapter {

        private List<AppModel> list;
        private Context mContext;

        /**
         * Shared by every row, so a missing or failed icon shows the same default drawable,
         * cropped to fill.
         */
        private final RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.lib_crs_default_app)
                .error(R.drawable.lib_crs_default_app)
                .centerCrop();

        public CrossAppsAdapter(Context context, List<AppModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0; the click handler uses the position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when the grid has none to recycle. The holder stored in
            // the tag avoids repeating the findViewById lookups on reuse.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.lib_crs_app_item, null);
                holder = new ViewHolder();
                holder.image = view.findViewById(R.id.image);
                holder.name = view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            AppModel item = list.get(position);
            holder.name.setText(item.title);
            // Glide binds the load to the image view, so a recycled row starts loading the icon of
            // its new position.
            Glide.with(mContext)
                    .load(item.iconUrl)
                    .apply(options)
                    .into(holder.image);

            return view;
        }

        public class ViewHolder {
            ImageView image;
            TextView name;
        }

    }
}
