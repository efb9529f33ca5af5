/*
 * Stores the supplied map of string keys to SuccessPresenterBase values as the activity's models
 * field, by reference and replacing any earlier map.
 */
package app.meltedex.refund;

import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity;

import java.util.Map;

public final class MelteDexRefundFieldInjector {
   /**
    * Assigns models field.
    */
   public static void setModels(MelteDexRefundSuccessActivity activity, Map<String, SuccessPresenterBase> models) {
      activity.models = models;
   }
}
