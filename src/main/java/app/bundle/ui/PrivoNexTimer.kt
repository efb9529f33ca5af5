/*
 * Draws a countdown card: a background strip that scrolls on its own, a plane Lottie animation
 * that plays once, and then a fade-in of a label and a days, hours, minutes and seconds countdown
 * to targetDate. privoNexTimer holds showTimer, which the plane's end callback sets to true. That
 * removes the plane and starts the timer's alpha animation. autoScroll moves the shared
 * LazyListState in a loop. countdownDisplay owns the remaining milliseconds, which its countDown
 * coroutine lowers. The timer column is composed from the start at zero alpha, so the countdown is
 * already running while the plane plays.
 */
package app.bundle.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.flow2.TimeUtils.formatDays
import app.flow2.TimeUtils.formatHours
import app.flow2.TimeUtils.formatMinutes
import app.flow2.TimeUtils.formatSeconds
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import app.localization.getString

@Composable
private fun separator() {
  Text(text = ":", style = AppTypography.separator)
}

@Composable
private fun timerUnit(time: String, timerText: String, modifier: Modifier = Modifier) {
  val shape = RoundedCornerShape(Dimens.radiusSmall)
  // The minimum width keeps each box from getting narrower when its value becomes a narrower
  // string.
  Box(
    modifier = modifier
      .widthIn(min = Dimens.timerUnitMinWidth)
      .background(
        Brush.linearGradient(
          listOf(
            Color.White.copy(alpha = 0.5f),
            Color.White.copy(alpha = 0.3f),
          )
        ),
        shape,
      )
      .border(Dimens.borderWidth, ColorPalette.borderLight, shape)
      .padding(horizontal = Dimens.spaceMedium, vertical = Dimens.spaceXSmall),
    contentAlignment = Alignment.Center,
  ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // The states are Strings, so > compares them by character, which matches numeric order only
      // for equal-length digit strings; for example, a minute wrapping from "59" to "00" takes the
      // falling branch.
      AnimatedContent(
        targetState = time,
        transitionSpec = {
          // A falling value slides in from the top, a rising one from the bottom
          if (initialState > targetState) {
            slideInVertically { height -> -height }
            slideInVertically { height -> -height } togetherWith slideOutVertically { height -> height }
          } else {
            slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
          }
        },
        label = "timeDigitAnimation",
      ) { digits ->
        Text(text = digits)
      }
      Text(text = timerText, style = AppTypography.timerUnitLabel)
    }
  }
}

@Composable
private fun timerIconLabel(modifier: Modifier = Modifier) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    PgsIcon(
      R.drawable.buton_icons,
      Modifier.size(Dimens.spaceLarge),
      null,
      PgsIconOptions(ColorPalette.iconPrimary),
    )
    Text(
      text = getString(R.string.privoNexList_timer_label),
      style = AppTypography.timerLabel,
    )
  }
}

@Composable
private fun countdownDisplay(targetDate: ZonedDateTime, modifier: Modifier = Modifier) {
  // This is recomputed on every recomposition, but only the first value for a given targetDate is
  // stored; a date already in the past gives a negative number, which countDown turns into zero.
  val millisUntilTarget = targetDate.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
  // remember keeps the value from the first composition for each targetDate. After that, only
  // countDown changes it, and later recompositions with the same targetDate do not.
  val timeRemaining = remember(targetDate) { mutableLongStateOf(millisUntilTarget) }
  // Keyed like the remember above, so a new targetDate cancels the old loop and starts one on the
  // freshly created state.
  LaunchedEffect(targetDate) {
    countDown(timeRemaining)
  }
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMedium),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // takeLast(2) keeps at most the last two characters of the formatted days, so any longer text
    // loses its leading characters.
    timerUnit(
      timeRemaining.longValue.formatDays().takeLast(2),
      getString(R.string.privoNexList_timer_day_text),
    )
    separator()
    timerUnit(
      timeRemaining.longValue.formatHours(),
      getString(R.string.privoNexList_timer_hour_text),
    )
    separator()
    timerUnit(
      timeRemaining.longValue.formatMinutes(),
      getString(R.string.privoNexList_timer_minute_text),
    )
    separator()
    timerUnit(
      timeRemaining.longValue.formatSeconds(),
      getString(R.string.privoNexList_timer_second_text),
    )
  }
}

@Composable
private fun planeAnimation(modifier: Modifier = Modifier, onAnimationEnd: () -> Unit) {
  val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.bundle_upgrade_plane))
  val progress by animateLottieCompositionAsState(composition)
  // This effect restarts on every progress change, and only the change that reaches exactly 1f
  // calls onAnimationEnd.
  LaunchedEffect(progress) {
    if (progress == 1f) {
      onAnimationEnd()
    }
  }
  LottieAnimation(
    composition,
    modifier,
    iterations = 1,
    contentScale = ContentScale.Crop,
  )
}

@Composable
fun privoNexTimer(targetDate: ZonedDateTime, modifier: Modifier = Modifier) {
  // In this code showTimer only ever goes from false to true, so the plane plays at most once
  // while privoNexTimer stays in the composition.
  var showTimer by remember { mutableStateOf(false) }
  val listState = rememberLazyListState()
  // The Unit key starts autoScroll once and keeps it running for as long as privoNexTimer stays in
  // the composition.
  LaunchedEffect(Unit) {
    autoScroll(listState)
  }
  Box(
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .clip(RoundedCornerShape(Dimens.radiusLarge)),
    contentAlignment = Alignment.Center,
  ) {
    // Endless background strip, scrolled by autoScroll only
    LazyRow(
      modifier = Modifier.matchParentSize(),
      state = listState,
      userScrollEnabled = false,
    ) {
      // LazyRow composes only the visible items, so Int.MAX_VALUE copies of the image cost no more
      // than a few, and the scroll does not run out in practice.
      items(Int.MAX_VALUE) {
        Image(
          painter = painterResource(R.drawable.bundle_upgrade_background),
          contentDescription = null,
        )
      }
    }
    // Once showTimer is true, the plane leaves the composition, and its Lottie state and effect
    // are disposed.
    if (!showTimer) {
      planeAnimation(
        modifier = Modifier.matchParentSize(),
        onAnimationEnd = { showTimer = true },
      )
    }
    // Goes from 0 to 1 over 600 ms after the plane finishes, and stays at 0 until then.
    val timerAlpha by animateFloatAsState(
      targetValue = if (showTimer) 1f else 0f,
      animationSpec = tween(durationMillis = 600, easing = LinearEasing),
      label = "alpha",
    )
    Column(
      modifier = Modifier
        .padding(Dimens.spaceLarge)
        .alpha(timerAlpha),
      verticalArrangement = Arrangement.spacedBy(Dimens.spaceMedium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      timerIconLabel()
      countdownDisplay(targetDate)
    }
  }
}

private suspend fun autoScroll(lazyListState: LazyListState) {
  // This loop only stops when the calling coroutine is cancelled, which happens when
  // privoNexTimer leaves the composition.
  while (true) {
    // PreventUserInput gives this scroll priority over user gestures, which userScrollEnabled =
    // false already blocks on the LazyRow.
    lazyListState.scroll(MutatePriority.PreventUserInput) {
      // 19.2 pixels every 32 ms comes to at most 600 pixels per second, because the time each
      // scroll call takes is added to the delay.
      scrollBy(19.2f)
    }
    delay(32L)
  }
}

// Ticks the remaining time down once per second and clamps it at zero
private suspend fun countDown(timeRemaining: MutableLongState) {
  // The value drops by 1000 after each one-second delay. Starting from 2500, it goes to 1500, then
  // 500, then -500, at which point the loop ends. A value already at or below zero skips the loop
  // entirely.
  while (timeRemaining.longValue > 0L) {
    delay(1000L)
    timeRemaining.longValue -= 1000
  }
  // This sets any negative remainder to exactly zero, so the display never formats a negative
  // time.
  timeRemaining.longValue = 0L
}
