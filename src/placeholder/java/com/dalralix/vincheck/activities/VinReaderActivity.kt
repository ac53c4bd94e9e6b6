package com.dalralix.vincheck.activities

import androidx.appcompat.app.AppCompatActivity

// Temporary: stands in for the screen until its own code compiles (see the pom's staged sources).
class VinReaderActivity : AppCompatActivity()
