/*
 * A network controller whose only override supplies the function name its BaseNetController parent
 * requests, taken from StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class FunNetController extends BaseNetController {

	protected FunNetController(Context context) {
        super(context);
        StringDecoder.decode("");
    }

    /**
     * @return 功能名称
     */
	@Override
	protected String getFunName() {
		// The name is decoded on every call and returned unchanged.
		String funName = StringDecoder.decode("");
		if (67108864 > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return funName;
	}

}
