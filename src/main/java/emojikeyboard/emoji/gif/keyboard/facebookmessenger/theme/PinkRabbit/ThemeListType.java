/*
 * Captures the ThemeList type as a Gson TypeToken, so fromJson can be given getType().
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import com.google.gson.reflect.TypeToken;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.model.ThemeList;

final class ThemeListType extends TypeToken<ThemeList> {
}
