package navigation

/**
 * What a view model's navigation events come from (NavigationViewModel.navigationOwner);
 * NavigationBinder reads the events of the app.navigation3.NavigationViewModel owner.
 */
interface NavigationOwner
