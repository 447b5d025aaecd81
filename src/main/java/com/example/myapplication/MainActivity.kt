/*
 * A single-screen sushi tap counter built with Compose: onCreate installs SushiCounter inside the
 * app theme, and SushiCounter holds all the state. Four integers (sushi count, level, rank and
 * achievement tier) live in rememberSaveable state, and only the button's click handler changes
 * them. Each click adds a sushi, then may raise level and rank, then runs the achievement checks
 * in ascending order. Recomposition then reads the new values to pick the background colour, the
 * rank name and the achievement text. The state survives activity recreation such as rotation, but
 * the code writes nothing to persistent storage.
 */
package com.example.myapplication

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.myapplication.ui.theme.MyApplicationTheme

/**
 * Entry activity; its only job is to set the Compose content, so all behaviour lives in
 * SushiCounter.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme {
                SushiCounter()
            }
        }
    }
}

// ----------------- UI COMPOSABLE -----------------
@Composable
fun SushiCounter(modifier: Modifier = Modifier) {

    // Total taps on the button; rememberSaveable stores it in the saved-state bundle so it is kept
    // when the activity is recreated.
    var sushi by rememberSaveable { mutableStateOf(0) }
    // Raised by one each time sushi hits a multiple of 10, so it stays equal to sushi / 10 in
    // integer division, e.g. 37 sushi gives level 3.
    var livello by rememberSaveable { mutableStateOf(0) }
    // Raised each time the level reaches an even number, so it equals sushi / 20, e.g. 45 sushi
    // gives level 4 and rank 2.
    var rank by rememberSaveable { mutableStateOf(0) }
    // Highest achievement tier unlocked, from 0 to 7; checkUnlock only ever raises it.
    var achivement by rememberSaveable { mutableStateOf(0) }

    // Read during composition so the click lambda can use it later for Toasts.
    val context = LocalContext.current

    // colore livello: sfumature di verde, più scure a livello più alto
    val backgroundColor = when {
        // The when takes the first true branch, so the highest threshold must come first; level 4
        // falls through to the 4 branch, and every level from 10 up shares the darkest shade.
        livello >= 10 -> Color(0xFF1B5E20)
        livello >= 9  -> Color(0xFF2E7D32)
        livello >= 8  -> Color(0xFF388E3C)
        livello >= 7  -> Color(0xFF43A047)
        livello >= 6  -> Color(0xFF4CAF50)
        livello >= 5  -> Color(0xFF66BB6A)
        livello >= 4  -> Color(0xFF81C784)
        livello >= 3  -> Color(0xFFA5D6A7)
        livello >= 2  -> Color(0xFFC8E6C9)
        livello >= 1  -> Color(0xFFE8F5E9)
        else        -> Color.White               // bianco default (0)
    }




    // Layout principale
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {



        // Main UI superiore
        Surface(
            modifier = Modifier
                .padding(16.dp),
            shape = RoundedCornerShape(70.dp),
            color = Color.White.copy(alpha=0.9f),
            shadowElevation = 21.dp
        ) {
            //column centrale con il padding
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //Titolo
                Text(
                    text = "🍣 Sushi Counter",
                    color = Color(0xFF2D3436),
                    style = MaterialTheme.typography.headlineMedium
                )
                //Spacer che mi serve per "dare margin bottom"
                Spacer(modifier = Modifier.padding(8.dp))
                //contatore dei sushi
                Text(
                    text = sushi.toString(),
                    color = Color(0xFFD63031),
                    style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold)
                )



                //Livello: sale ogni 10 sushi, serve per il rank
                Text(
                    text = "Livello di stasera: $livello",
                    color = Color(0xFF636E72),
                    style = MaterialTheme.typography.titleMedium
                )



                // -------------- Rank System --------------
                val rankName = when {
                    // Same top-down ordering as the colour; since rank is sushi / 20, grand
                    // champion needs 140 sushi (level 14, rank 7).
                    rank >= 7 -> "grand champion"
                    rank >= 6 -> "champion"
                    rank >= 5 -> "diamante"
                    rank >= 4 -> "platino"
                    rank >= 3 -> "gold"
                    rank >= 2 -> "argento"
                    rank >= 1 -> "bronzo"
                    else -> "non classificato"
                }

                Text(
                    text = "🏆 rank: $rankName",
                    color = Color(0xFF636E72),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // An empty Spacer with padding on all sides takes 24dp in each direction, which acts as a
        // vertical gap between the two surfaces.
        Spacer(modifier = Modifier.padding(12.dp))

        //Container Achivement
        Surface(
          modifier=Modifier.fillMaxWidth(0.9f),
            shape=RoundedCornerShape(16.dp),
            color= Color.White.copy(alpha=0.7f)
        ){
            // Holds the button, the note and the achievement list, stacked from the top.
            Column(
                modifier = Modifier.padding(16.dp),
                //posiziona gli item al suo interno dall'alto
                verticalArrangement = Arrangement.Top,
                //Centra gli elementi figli
                horizontalAlignment = Alignment.CenterHorizontally
            ){



                //Button per aggiungere il sushi
                Button(
                    onClick = {
                        // Sblocca l'achievement del livello dato se la condizione è vera e non è già sbloccato
                        fun checkUnlock(level: Int, condition: Boolean) {
                            // Unlocks only when the condition holds and the tier is above the
                            // current one, so a tier is never lowered or announced twice. Checks
                            // run in ascending order, so one click can pass several: at 1000 sushi
                            // the level becomes 100, tier 6 and then tier 7 both pass and two
                            // Toasts are shown.
                            if (condition && achivement < level) {
                                achivement = level
                                Toast.makeText(
                                    context,
                                    "ACHIVEMENT SBLOCCATO! 🔥",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // Accresce il sushi di 1
                        sushi += 1

                        // Livello aggiorna ogni 10 sushi

                        // --------------Level Logic--------------
                        if(sushi>0 && sushi%10 ==0) {
                            // Runs at 10, 20, 30 sushi and so on; the sushi>0 guard keeps a zero
                            // count from counting as a multiple of 10.
                            livello += 1
                            // Rank aggiorna ogni 2 livelli
                            if (livello > 0 && livello % 2 == 0) {
                                // Nested so it is checked only on a level change; e.g. 20 sushi
                                // gives level 2 and rank 1 (bronzo), while 30 sushi gives level 3
                                // and rank stays 1.
                                rank += 1
                            }
                        }

                        // Achievement Logic
                        checkUnlock(1, sushi >= 1)
                        checkUnlock(2, sushi >= 30)
                        checkUnlock(3, sushi >= 50)
                        checkUnlock(4, sushi >= 100)
                        checkUnlock(5, sushi >= 666)
                        checkUnlock(6, livello >= 100)
                        checkUnlock(7, sushi >= 1000)
                    },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    shape = RoundedCornerShape(16.dp),
                ){


                    // Button label; the whole button is the only input that changes state.
                    Text("Collect Sushi")
                }

                // Nessun salvataggio persistente: i progressi si perdono alla chiusura dell'app
                Text(
                    text = "Nota: se chiudi l'app perderai i progressi",
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Gray.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
                // Same spacer trick as above, separating the note from the achievement list.
                Spacer(modifier = Modifier.padding(12.dp))



                                // --------------- Achievements ----------------
                val achievementText = when (achivement) {
                    // Each tier shows a cumulative list of milestone lines rather than only the
                    // newest one; the else branch covers values outside 0 to 7, which checkUnlock
                    // never sets.
                    0 -> "Achievement ancora da sbloccare"
                    1 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!"
                    2 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi"
                    3 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi\nMezza Granata!: Mangia 50 sushi"
                    4 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi\nMezza Granata!: Mangia 50 sushi \nGranata!: mangia 100 sushi"
                    5 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi\nMezza Granata!: Mangia 50 sushi \nGranata!: mangia 100 sushi\n😈🔥: mangia 666 sushi"
                    6 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi\nMezza Granata!: Mangia 50 sushi \nGranata!: mangia 100 sushi\nCompetitivo: raggiungi livello 100\n😈🔥: mangia 666 sushi"
                    7 -> "ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi\nMezza Granata!: Mangia 50 sushi \nGranata!: mangia 100 sushi\nCompetitivo: raggiungi livello 100\n😈🔥: mangia 666 sushi\n1000? stai cheattando: Raggiungi i 1000 sushi"
                    else -> "Achievement ancora da sbloccare"

                }

                // Re-rendered whenever achivement changes, since achievementText is recomputed on
                // each recomposition.
                Text(
                    text = achievementText,
                    modifier = Modifier.padding(8.dp),
                    color = Color(0xFF2D3436),
                    style = MaterialTheme.typography.bodySmall
                )
            }




        }

    }
}

/**
 * Preview renders the initial state: all counters at zero, white background, rank non classificato
 * and no achievements.
 */
@Preview(showBackground = true)
@Composable
fun SushiCounterPreview() {
    // Wrapped in the same theme as the activity so the typography matches the running app.
    MyApplicationTheme {
        SushiCounter()
    }
}
