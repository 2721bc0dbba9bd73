package app.state
