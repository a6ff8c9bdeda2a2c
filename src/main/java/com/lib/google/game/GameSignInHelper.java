/*
 * Manages silent sign-in, Play Games player, achievement and leaderboard clients, and score
 * loading for a subclass that supplies leaderboard string-resource ids and receives numeric status
 * codes. signIn first restores the cached name and icon, then tries a silent sign-in. On success,
 * onSignedIn builds the clients, caches the player's name and icon in fields and preferences, and
 * requests scores for every leaderboard; status 2 is reported when the last leaderboard's rank
 * request completes. The show methods check ensureSignedIn before launching an intent, and
 * startActivityForResult casts the context, so it must be an Activity.
 */
package com.lib.google.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.n_2;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.u_2;
import com.google.android.gms.games.leaderboard.e_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.lib.base.cont.PrefStore;
import com.lib.with.util.LogConfig;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBuilders;

abstract public class GameSignInHelper extends PrefStore {
	public GoogleSignInClient signInClient;
	public GoogleSignInAccount account;
	public u_2 playersClient;
	public a_2 achievementsClient;
	public n_2 leaderboardsClient;
	/**
	 * Request codes passed to startActivityForResult; single-board and all-board screens share
	 * RC_LEADERBOARD.
	 */
	public static final int RC_SIGN_IN = 3;
	public static final int RC_ACHIEVEMENTS = 4;
	public static final int RC_LEADERBOARD = 5;
	private String playerName = "";
	private Uri iconUri;
	public int[] leaderboardIds;
	
	/**
	 * getLeaderboardIds runs before the subclass constructor body, so the override must not depend
	 * on subclass fields set there. The three arrays share its length, and slot i belongs to
	 * leaderboardIds[i].
	 */
	protected GameSignInHelper(Context context) {
		super(context);
		leaderboardIds = getLeaderboardIds();
		ranks = new long[leaderboardIds.length];
		rawScores = new long[leaderboardIds.length];
		scoreValues = new long[leaderboardIds.length];
	}
	
	/**
	 * Returns true when the caller should stop. It reports 3 when there is no last signed-in
	 * account, and 1 when an account exists but onSignedIn has not yet set account and
	 * leaderboardsClient.
	 */
	private boolean ensureSignedIn() {
		if (!isSignedIn()) {
			onStatusChanged( 3 );
			
		} else if (account == null || leaderboardsClient == null){
			onStatusChanged( 1 );
			
		} else {
			return false;
		}
		
		return true;
	}

	public long[] ranks;
	public long[] rawScores;
	public long[] scoreValues;
	
	/**
	 * The last index is flagged so that only its rank request reports status 2. Requests are
	 * asynchronous, so earlier boards may still be pending at that point. A 0.03 second pause
	 * separates the requests.
	 */
	private void loadAllScores() {
		for (int i = 0; i < leaderboardIds.length; i++) {
			if (i == leaderboardIds.length - 1)
				loadScore( i, true );
			else
				loadScore( i, false );

			LogConfig.getInstance().pause( 0.03 );
		}
	}

	/**
	 * Client creation failures are only printed and report no status. If the player request fails,
	 * status 1 is reported and no scores are loaded.
	 */
	private void onSignedIn(GoogleSignInAccount signedInAccount) {
		try {
			account = signedInAccount;
			playersClient = com.google.android.gms.games.e_2.getPlayersClient(context, signedInAccount);
			achievementsClient = com.google.android.gms.games.e_2.getAchievementsClient(context, account);
			leaderboardsClient = com.google.android.gms.games.e_2.getLeaderboardsClient(context, account);
			playersClient.z().addOnCompleteListener(new OnCompleteListener<Player>() {
				@Override
				public void onComplete(@NonNull final Task<Player> task) {
					if (task.v()) {
						setPlayerName( task.getResult().A());
						saveName(getPlayerName());
						setIconUri( task.getResult().j());
						saveIconUri( getIconUri());
						
						loadAllScores();
						
					} else
						onStatusChanged( 1 );
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Time span 2 (all time), collection 0 (public).
	private void loadScore(final int index, final boolean last) {
		// Two independent requests are made per board. The first fills scoreValues, keeping the
		// value of the last returned entry. The second fills ranks and rawScores, and it reports
		// status 2 for the last board even when reading its result throws. Slots that are never
		// filled stay 0.
		leaderboardsClient.J(
			getLeaderboardId(index), 2, 0, 1, true)
			.addOnSuccessListener(new OnSuccessListener<b_2<n_2.a_2>>() {

				@Override
				public void onSuccess(b_2<n_2.a_2> annotatedData) {
					try {
						for (e_2 entry : annotatedData.a().Q4())
							scoreValues[index] = entry.v2();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			leaderboardsClient.C(
				getLeaderboardId(index), 2, 0)
				.addOnCompleteListener(new OnCompleteListener<b_2<e_2>>() {

					@Override
					public void onComplete(@NonNull final Task<b_2<e_2>> task) {
						try {
							ranks[index] = task.getResult().a().r2();
							rawScores[index] = task.getResult().a().v2();
						} catch (Exception ex) {
						}

						if (last == true)
							onStatusChanged( 2 );

					}
				});

	}

	/**
	 * Returns true only when an icon Uri is known; otherwise it passes null to the ImageManager
	 * for the view.
	 */
	public boolean loadImage(ViewBuilders.ViewBuilder viewBuilder) {
		if (getIconUri() != null) {
			ImageManager.create(context).loadImage( viewBuilder.getImageView(), getIconUri() );
			return true;
		}
		ImageManager.create(context).loadImage( viewBuilder.getImageView(), null );
		return false;
	}

	public boolean loadDefaultImage(ViewBuilders.ViewBuilder viewBuilder) {
		ImageManager.create(context).loadImage( viewBuilder.getImageView(), null );
		return false;
	}

	public Uri getIconUri() {
		return iconUri;
	}

	/**
	 * An empty stored string, which saveIconUri writes for null, means no saved icon.
	 */
	protected Uri getSavedIconUri() {
		final String uriOld = getString("iconUri", "");
		return StringUtil.isNotEmpty(uriOld) ? Uri.parse(uriOld) : null;
	}

	protected String getSavedName() {
		return getString( "nameLast", "" );
	}

	protected abstract int[] getLeaderboardIds();

	/**
	 * Entries are string-resource ids resolved through the context; an index outside the array
	 * throws.
	 */
	protected String getLeaderboardId(int index) {
		return context.getString( leaderboardIds[ index ] );
	}

	public String getPlayerName() {
		return playerName;
	}

	/**
	 * True as soon as GoogleSignIn has a last account, even before onSignedIn has built the
	 * clients.
	 */
	public boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount( context ) != null;
	}

	// Status: 1 = failed, 2 = finished, 3 = sign-in required.
	protected abstract void onStatusChanged( int status );

	/**
	 * Restoring the saved name and icon first gives callers values before the network round trip.
	 */
	protected void signIn() {
		initSignInClient();

		if ( StringUtil.isNotEmpty(getSavedName()) )
			setPlayerName(getSavedName());
		if ( getSavedIconUri() != null )
			setIconUri( getSavedIconUri() );

		Task<GoogleSignInAccount> task = signInClient.silentSignIn();

		task.addOnCompleteListener((Activity)context, new OnCompleteListener<GoogleSignInAccount>() {

			@Override
			public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
				if (task.v())
					onSignedIn( task.getResult() );
				else {
					Exception e = task.getException();
					
					// The listed ApiException status codes report 3 (sign-in required); every
					// other failure reports 1.
					if (e instanceof ApiException
							&& MatcherFactory.intMatcher(((ApiException)e).getStatusCode()).matchesAny(4, 13, 8, 5, 6, 4))
						onStatusChanged( 3 );
					else
						onStatusChanged( 1 );
				}
			}
		});
	}

	/**
	 * A successful sign-out clears only the saved preferences; the playerName and iconUri fields
	 * and the clients keep their values until they are reset or clearClients is called.
	 */
	protected void signOut() {
		initSignInClient();

		if ( isSignedIn() == false ) {
			onStatusChanged( 3 );
			return;
		}
		signInClient.A().addOnCompleteListener( (Activity)context, new OnCompleteListener<Void>() {

			@Override
			public void onComplete(@NonNull Task<Void> task) {
				if (task.v()) {
					saveName("");
					saveIconUri(null);
					onStatusChanged( 3 );
				} else
					onStatusChanged( 1 );
			}
		} );
	}

	/**
	 * Status 2 is reported right after the screen is launched, not when it closes.
	 */
	protected void showLeaderboard(int leaderboardIndex) {
		if (ensureSignedIn())
			return;
		
		leaderboardsClient.z( getLeaderboardId( leaderboardIndex ) ).addOnSuccessListener(new OnSuccessListener<Intent>() {

			@Override
			public void onSuccess(Intent intent) {
				( (Activity)context ).startActivityForResult(intent, RC_LEADERBOARD);
				
				onStatusChanged( 2 );
			}
		}).addOnFailureListener(new OnFailureListener() {

			@Override
			public void onFailure( @NonNull Exception e) {
				onStatusChanged( 1 );
			}
		});
	}

	protected void showAchievements() {
		if ( ensureSignedIn() )
			return;

		achievementsClient.y().addOnSuccessListener( new OnSuccessListener<Intent>() {

			@Override
			public void onSuccess(Intent intent) {
				( (Activity)context ).startActivityForResult(intent, RC_ACHIEVEMENTS);
				onStatusChanged( 2 );
			}
		} ).addOnFailureListener( new OnFailureListener() {

			@Override
			public void onFailure( @NonNull Exception e) {
				onStatusChanged( 1 );
			}
		} );
	}


	/**
	 * Nulling the client makes the next initSignInClient build a new one.
	 */
	protected void startSignIn() {
		initSignInClient();

		( (Activity)context ).startActivityForResult( signInClient.getSignInIntent(), RC_SIGN_IN);
		signInClient = null;
	}

	protected void showLeaderboards() {
		if (ensureSignedIn())
			return;
		
		leaderboardsClient.y().addOnSuccessListener(new OnSuccessListener<Intent>() {

			@Override
			public void onSuccess( Intent intent) {
				( (Activity)context ).startActivityForResult(intent, RC_LEADERBOARD);

				onStatusChanged( 2 );
			}
		}).addOnFailureListener(new OnFailureListener() {

			@Override
			public void onFailure( @NonNull Exception e) {
				onStatusChanged( 1 );
			}
		});
	}

	/**
	 * True means the submit call was issued, not that it succeeded; false means onSignedIn has not
	 * built the leaderboard client.
	 */
	protected boolean submitIntScore(int value, int leaderboardIndex) {
		if ( leaderboardsClient == null ) 
			return false;
		
		leaderboardsClient.K( getLeaderboardId( leaderboardIndex ), value);
		return true;
	}

	protected boolean submitScoreValue( long value, int leaderboardIndex ) {
		if ( leaderboardsClient == null )
			return false;

		leaderboardsClient.K( getLeaderboardId( leaderboardIndex ), value);
		return true;
	}

	protected void setIconUri(Uri uri) {
		this.iconUri = uri;
	}

	protected void saveIconUri( Uri uri ) {
		putString( "iconUri", ( uri != null ? uri.toString() : "" ) );
	}

	protected void saveName(String name) {
		putString("nameLast", name);
	}

	protected void setPlayerName(String name) {
		this.playerName = name;
	}

	/**
	 * The client is created lazily and reused until startSignIn clears it.
	 */
	protected void initSignInClient() {
		if ( signInClient != null )
			return;

		signInClient = GoogleSignIn.getClient( context, new GoogleSignInOptions.Builder( GoogleSignInOptions.X0 ).build() );
	}

	/**
	 * Later sign-in and show calls cast this context to Activity.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Afterwards ensureSignedIn reports 1 and both submit methods return false until onSignedIn
	 * runs again.
	 */
	public void clearClients() {
		playersClient = null;
		achievementsClient = null;
		leaderboardsClient = null;
	}
}
