/*
 * Fills intent extras for screens opened from a speaker, run as the configuration block of an
 * activity launch. Variant 0 and any value above 1 put the whole speaker under tag_speaker, while
 * variant 1 wraps only its photo in a PhotoEntity under photo.
 */
package app.handlers;

import android.content.Intent;

import entity.PhotoEntity;
import entity.Speaker;

import pl.elnobex.mkonferencja.model.Item;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeakerLauncher extends Lambda implements Function1
{
	public final int variant;
	public final Speaker speaker;

	public SpeakerLauncher(Speaker speaker, int i)
	{
		super(1);
		this.variant = i;
		this.speaker = speaker;
	}

	/**
	 * For a row of the speakers grid: the speaker it shows, read from the conference database.
	 */
	public SpeakerLauncher(model.Speaker row, int i)
	{
		// The row's id is looked up in the session store, so the speaker passed on is the stored
		// record, not the grid row itself.
		this(pl.elnobex.mkonferencja.MKApp.instance.getSessionStore().findSpeaker(row.id), i);
	}

	@Override
	public final Object invoke(Object obj)
	{
		Intent intent = (Intent) obj;
		Unit unit = Unit.INSTANCE;
		Speaker speaker = this.speaker;
		switch(this.variant)
		{
			case 0:
				Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
				intent.putExtra("tag_speaker", speaker);
				return unit;
			case 1:
				Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
				PhotoEntity photoEntity = new PhotoEntity();
				// Only the photo is copied over; the other PhotoEntity fields keep their defaults.
				photoEntity.photo = speaker.photo;
				intent.putExtra("photo", (Item) photoEntity);
				return unit;
			default:
				Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
				intent.putExtra("tag_speaker", speaker);
				return unit;
		}
	}

	/**
	 * Puts the extras of this launch into the intent.
	 */
	public final void fillIntent(Intent intent)
	{
		// Runs the same switch as invoke, so the variant fixed at construction decides which
		// extras go in.
		invoke(intent);
	}
}
