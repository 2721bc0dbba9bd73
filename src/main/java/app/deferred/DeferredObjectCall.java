/*
 * Defers one of five actions on a single stored argument, cast per index when invoke runs: a
 * String lookup, building a content-packet DAO over a database, a config lookup, opening the
 * content-keys bottom sheet, or a JSONObject call for any other index. Case 1 builds a new DAO on
 * every invoke.
 */
package app.deferred;

import app.course.ContentPacketDaoImpl;
import app.navigation.Navigator;
import app.navigation.destinations.ContentKeysBottomSheetDestination;

import com.braze.configuration.BrazeConfig;
import com.braze.configuration.RuntimeAppConfigurationProvider;
import com.braze.support.n_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

import kotlin.Unit;

import org.jalmeza.android.data.BrDatabase_Impl;
import org.json.JSONObject;

public final class DeferredObjectCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredObjectCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.y((String) this.arg);
            case 1:
                BrDatabase_Impl _db = (BrDatabase_Impl) this.arg;
                return new ContentPacketDaoImpl(_db);
            case 2:
                return RuntimeAppConfigurationProvider.a((BrazeConfig) this.arg);
            case 3:
                ((Navigator) this.arg).navigate(ContentKeysBottomSheetDestination.INSTANCE, null);
                // Navigation yields no value of its own, so Unit is returned to give invoke a
                // result.
                return Unit.INSTANCE;
            default:
                return n_2.a((JSONObject) this.arg);
        }
    }
}
