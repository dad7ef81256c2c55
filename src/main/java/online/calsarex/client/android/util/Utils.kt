package online.calsarex.client.android.util

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import online.calsarex.client.android.core.Event
import java.util.Locale

/**
 * Функция форматировать секунды в минсеки
 *
 * @param seconds кол-во секунд
 * @return возвращает строку времени
 */
fun formatTimeToMinutesSeconds(seconds: Int): String {
    // Преобразуем секунды в Duration
    val duration: Duration = seconds.toDuration(DurationUnit.SECONDS)

    // Получаем минуты и остаток секунд и форматируем строку в формате минуты:секунды
    return duration.toComponents { minutes, remainingSeconds, _ ->
        String.format(Locale.getDefault(), "%01d:%02d", minutes, remainingSeconds)
    }
}

/**
 * Функция получение пути ссылки и параметров
 *
 * @param url адрес ссылки
 * @return возвращает путь ссылки и параметры в виде Map
 */
fun splitPathAndQueryParams(url: String): Pair<String, Map<String, String>> {
    // Only the text before the first '?' and the text between the first and second '?' are used;
    // anything after a second '?' is dropped.
    val pathAndQuery = url.split("?")
    val path = pathAndQuery[0]

    val queryParams = if (pathAndQuery.size > 1) {
        pathAndQuery[1]
            .split("&")
            .associate { it.split("=").let { keyValue -> keyValue[0] to keyValue.getOrElse(1) { "" } } }
    } else mapOf()

    return Pair(path, queryParams)
}

/**
 * Функция обновления события
 *
 * @receiver поток событий
 * @param type тип события
 */
suspend fun MutableSharedFlow<Event>.updateEvent(type: Event) {
    // Collectors get the event, then None one second later, so the last emitted value goes back to
    // None.
    emit(type)
    delay(1000)
    emit(Event.None)
}
/**
 * Функция обновления события
 *
 * @receiver поток состояния
 * @param type тип события
 */
suspend fun MutableStateFlow<Event>.updateEvent(type: Event) {
    // StateFlow ignores a value equal to the current one. Resetting to None and pausing first lets
    // a repeated event reach collectors as a change.
    emit(Event.None)
    delay(100)
    emit(type)
}
