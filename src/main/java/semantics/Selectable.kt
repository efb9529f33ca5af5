package semantics

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.a2_2
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/**
 * Configure component to be selectable, usually as a group (i.e. at most one component) could be
 * marked as "selected" at the same time. While it is suggested to mark only one component as selected
 * at a time, it is the responsibility of the developer to enforce that, this modifier will not
 * enforce that automatically. For example in order to have a set of RadioButtons only one of them
 * should have [selected] set to true, so all other unselected buttons should be marked as
 * [selected] = false when one of the buttons is clicked.
 *
 * This Selectable version requires an externally provided [onClick] callback.
 *
 * @param selected whether or not this component is selected, i.e. marked as selected or not.
 * @param interactionSource source representing the stream of interactions for this selectable.
 * @param indication indication to be shown when modified element is pressed.
 * @param enabled Controls the enabled state.
 * @param role the type of user interface element. Accessibility services might use this
 * to describe the element or do customizations for this element.
 * @param onClick callback to be called when selectable is clicked.
 */
fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
) = a2_2.b(
    this,
    // Inspector details are only collected when debug inspector info is enabled
    if (a2_2.c()) {
        { info: InspectorInfo ->
            info.name = "selectable"
            // Every parameter is recorded, onClick included, so the inspector shows the full
            // configuration.
            info.properties.set("selected", selected)
            info.properties.set("interactionSource", interactionSource)
            info.properties.set("indication", indication)
            info.properties.set("enabled", enabled)
            info.properties.set("role", role)
            info.properties.set("onClick", onClick)
        }
    } else {
        // When the check is false, no inspector lambda is created.
        a2_2.a()
    },
    Modifier.clickable(
        interactionSource,
        indication,
        enabled,
        null,
        role,
        onClick
    ).semantics(
        false
    ) {
        // selected is captured when this modifier is created, so a new selection state needs a new
        // modifier.
        this.selected = selected
    }
)
