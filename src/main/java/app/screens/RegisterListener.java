package app.screens;

/**
 * The screen hosting AvatarPickerFragment: it receives the e-mail of the account once the user is
 * sent back to log in (RegisterActivity.returnResult, through RegisterPromptAction).
 */
public interface RegisterListener {
}
