/*
 * Reads a JSON command and, if its action matches, opens a general dialog through ISupportService,
 * using a style, a title and a SceneAdPath built from the command's data object. Returns true only
 * once the dialog has been launched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * Opens the general scene dialog described by a JSON command.
 */
public class SceneDialogHandler extends RequestChainHandler {

    @Override
    public boolean canHandle(Context context,String url) {
        try {
            // The url argument is parsed as JSON text, so a non-JSON string throws and the method
            // ends in false.
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                final JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(""));
                // Without a data object, no dialog opens.
                if(data == null) {
                    return false;
                }
                // A missing field falls back to 0 or an empty string, and the dialog is still
                // launched.
                final int style = data.optInt(StringDecoder.decode(""));
                final String title = data.optString(StringDecoder.decode(""));
                final String adCodeId = data.optString(StringDecoder.decode(""));
                final String positionId = data.optString(StringDecoder.decode(""));
                SceneAdPath sceneAdPath = new SceneAdPath(adCodeId,positionId);

                // This call sits inside the try, so an exception thrown while launching also
                // yields false.
                ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, style,title, sceneAdPath);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        // Reached on any mismatch or caught exception.
        return false;
    }
}
